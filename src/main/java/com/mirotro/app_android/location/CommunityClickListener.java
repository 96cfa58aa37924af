/*
 * Handles a tap on a search result by copying the tapped community's identifiers into an AreaBean
 * and returning it to the caller of LocationActivity, which then closes.
 */
package com.mirotro.app_android.location;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.bean.AreaBean;

//搜索结果小区点击事件
class CommunityClickListener implements AdapterView.OnItemClickListener {
    final LocationActivity activity;

    CommunityClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes activity.communities, the list that searchAdapter is built on,
        // and only these five fields reach the result.
        AreaBean bean = new AreaBean();
        bean.commId = activity.communities.get(position).commId;
        bean.organId = activity.communities.get(position).organId;
        bean.areaId = activity.communities.get(position).areaId;
        bean.commCode = activity.communities.get(position).commCode;
        bean.commName = activity.communities.get(position).commName;

        Intent intent = new Intent();
        intent.putExtra("AreaBean", bean);
        // The result is set before finish so it is delivered when the activity closes, under the
        // same extra key and result code 1 that RightListClickListener uses.
        activity.setResult(1, intent);
        activity.finish();
    }

}
