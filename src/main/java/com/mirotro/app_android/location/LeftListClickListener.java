/*
 * Keeps one highlighted area in the left list and drives the right list from it. A leaf area
 * starts a community request whose response fills the right list. A non-leaf area fills the right
 * list at once with its direct children taken from allAreas.
 */
package com.mirotro.app_android.location;

import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.bean.AreaBean;

//左侧列表点击事件
class LeftListClickListener implements AdapterView.OnItemClickListener {
    final LocationActivity activity;

    LeftListClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both branches first clear every selection flag and then set one, so exactly one left row
        // carries the flag.
        if (activity.leftAreas.get(position).isLeaf){
            for (AreaBean area : activity.leftAreas) {
                area.setSelect(false);
            }
            activity.leftAreas.get(position).setSelect(true);
            activity.leftAdapter.notifyDataSetChanged();
            activity.loadCommunities(activity.leftAreas.get(position));
        }else{
            for (AreaBean area : activity.leftAreas) {
                area.setSelect(false);
            }
            activity.leftAreas.get(position).setSelect(true);
            activity.leftAdapter.notifyDataSetChanged();
            activity.rightAreas.clear();
            // An empty community response may have made the right list invisible, so it is shown
            // again before the children are listed.
            activity.rightListView.setVisibility(View.VISIBLE);
            for (AreaBean bean : activity.allAreas) {
                if (bean.getParentId().equals(activity.leftAreas.get(position).getAreaId())){
                    activity.rightAreas.add(bean);
                }
            }
            activity.rightAdapter.notifyDataSetChanged();
        }
    }
}
