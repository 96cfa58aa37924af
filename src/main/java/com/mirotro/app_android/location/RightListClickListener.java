/*
 * Handles a tap in the right list, which holds either community entries or child areas. A
 * community entry is returned to the caller at once. A tapped area moves its level into the left
 * list; a leaf then loads communities, and a non-leaf shows its own children on the right.
 */
package com.mirotro.app_android.location;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.mirotro.app_android.bean.AreaBean;

import java.io.Serializable;

//右侧列表点击事件
class RightListClickListener implements AdapterView.OnItemClickListener {
    final LocationActivity activity;

    RightListClickListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Area entries from onAreasLoaded get no commName, so a non-empty commName marks a
        // community entry from onCommunitiesLoaded.
        if (!TextUtils.isEmpty(activity.rightAreas.get(position).getCommName())){
            Intent intent = new Intent();
            intent.putExtra("AreaBean", (Serializable) activity.rightAreas.get(position));
            activity.setResult(1, intent);
            activity.finish();
            return;
        }

        // Both branches refill the left list with the tapped area's siblings, filtered from
        // allAreas by the same parent id and in the same order that built the right list. That
        // makes index position in the new left list the tapped area itself.
        if (activity.rightAreas.get(position).isLeaf){
            activity.leftAreas.clear();
            for (AreaBean bean : activity.allAreas) {
                if (bean.getParentId().equals(activity.rightAreas.get(position).getParentId())){
                    activity.leftAreas.add(bean);
                }
            }

            for (AreaBean leftArea : activity.leftAreas) {
                leftArea.setSelect(false);
            }

            activity.leftAreas.get(position).setSelect(true);
            activity.leftAdapter.notifyDataSetChanged();
            activity.loadCommunities(activity.rightAreas.get(position));
        }else{
            activity.leftAreas.clear();
            for (AreaBean bean : activity.allAreas) {
                if (bean.getParentId().equals(activity.rightAreas.get(position).getParentId())){
                    activity.leftAreas.add(bean);
                }
            }

            for (AreaBean leftArea : activity.leftAreas) {
                leftArea.setSelect(false);
            }

            activity.leftAreas.get(position).setSelect(true);
            activity.leftAdapter.notifyDataSetChanged();

            // Example: the right list is [C, E] under root A. Tapping E (position 1) makes the
            // left list [C, E], highlights and scrolls to E, and fills the right list with E's
            // children.
            activity.leftListView.setSelection(position);
            activity.leftListView.smoothScrollToPosition(position);

            activity.rightAreas.clear();
            for (AreaBean bean : activity.allAreas) {
                if (bean.getParentId().equals(activity.leftAreas.get(position).getAreaId())){
                    activity.rightAreas.add(bean);
                }
            }

            // The refilled right list is scrolled back to its first row.
            activity.rightListView.setSelection(0);
            activity.rightListView.smoothScrollToPosition(0);
            activity.rightAdapter.notifyDataSetChanged();
        }
    }

}
