/*
 * Replaces the search results in LocationActivity.communities with the keyword query's response.
 * On the first response it creates the search adapter and attaches it to the results list; after
 * that it only notifies the adapter.
 */
package com.mirotro.app_android.location;

import com.mirotro.app_android.adapter.CommunityAdapter;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.appweb.messages.QueryCommunityMsgRsp;

//查询小区回调
class QueryCommunityCallback extends RxSubscriber {
    final LocationActivity activity;

    public QueryCommunityCallback(LocationActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        QueryCommunityMsgRsp queryCommunityMsgRsp = (QueryCommunityMsgRsp) o;
        if (queryCommunityMsgRsp != null){
            // Clearing and then adding in place keeps the list object that the adapter was built
            // on.
            activity.communities.clear();
            activity.communities.addAll(queryCommunityMsgRsp.communityList);
            if (activity.searchAdapter != null){
                activity.searchAdapter.notifyDataSetChanged();
            }else {
                activity.searchAdapter = new CommunityAdapter(activity, activity.communities);
                activity.searchListView.setAdapter(activity.searchAdapter);
            }
        }
    }
}
