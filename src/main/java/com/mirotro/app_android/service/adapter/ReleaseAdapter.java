/*
 * Lists outpass requests, each row showing house, materials, reason, pass time, a review-status
 * image and a three-column grid of attached images. Rows are recycled through a holder stored in
 * the view tag. On each bind the image grid gets a new layout manager and a new RepairImageAdapter
 * built from the item's id and path lists. A tap on the row's mask view opens the detail screen
 * through ReleaseDetailClickListener, which reads this adapter's context and list fields directly.
 */
package com.mirotro.app_android.service.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.bean.RepairListImageBean;
import com.mirotro.app_android.repair.a.RepairImageAdapter;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.appweb.data.Outpass;

import java.util.ArrayList;
import java.util.List;

public class ReleaseAdapter extends BaseAdapter {
    Context context;
    List<Outpass> outpasses;

    public ReleaseAdapter(Context context, List<Outpass> outpasses) {
        this.context = context;
        this.outpasses = outpasses;
    }

    @Override
    public int getCount() {
        return outpasses.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ReleaseViewHolder holder;
        if (convertView == null) {
            holder = new ReleaseViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.release_listview_item, null, false);
            holder.layout = convertView.findViewById(R.id.release_listview_layout);
            holder.material = convertView.findViewById(R.id.release_listview_material);
            holder.status = convertView.findViewById(R.id.release_listview_status);
            holder.imageList = convertView.findViewById(R.id.release_listview_recyclerview);
            holder.house = convertView.findViewById(R.id.release_listview_house);
            holder.description = convertView.findViewById(R.id.release_listview_description);
            holder.mask = convertView.findViewById(R.id.release_listview_mask);
            holder.time = convertView.findViewById(R.id.release_listview_time);

            convertView.setTag(holder);
        } else {
            holder = (ReleaseViewHolder) convertView.getTag();
        }

        // Concatenating with an empty string turns the value into text; a null reference would
        // show as the word null.
        holder.house.setText(outpasses.get(position).combination + "");
        // With three columns, the six-image cap fills at most two rows.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        holder.imageList.setLayoutManager(layoutManager);
        // Turning off nested scrolling keeps the inner grid from handing its drags up as nested
        // scroll events, so scrolling is left to the enclosing list.
        holder.imageList.setNestedScrollingEnabled(false);
        List<RepairListImageBean> repairListImageBeanList = new ArrayList<>();
        if (outpasses.get(position).cimageIdList != null && outpasses.get(position).cimageIdList.size() >= 0) {
            // Show at most six images per item
            for (int i = 0; i < outpasses.get(position).cimageIdList.size(); i++) {
                // The loop still walks the whole id list, but only indexes 0 to 5 are added.
                if(i < 6){
                    RepairListImageBean repairListImageBean = new RepairListImageBean();
                    // Ids and paths are paired by index, so both lists are read at the same
                    // position for each image.
                    repairListImageBean.setImageId(outpasses.get(position).cimageIdList.get(i));
                    repairListImageBean.setImagePath(outpasses.get(position).cimagePathList.get(i));
                    repairListImageBeanList.add(repairListImageBean);
                }

            }
        }
        // A new adapter per bind means a recycled row never keeps the images of the item it held
        // before.
        final RepairImageAdapter repairListImageAdapter = new RepairImageAdapter(context, repairListImageBeanList);
        holder.imageList.setAdapter(repairListImageAdapter);
        // The listener captures this position so the detail screen opens for the outpass the row
        // currently shows.
        holder.mask.setOnClickListener(new ReleaseDetailClickListener(this, position));

        holder.material.setText(outpasses.get(position).materials + "");

        if (outpasses.get(position).status == 0) {//审核中
            holder.status.setImageResource(R.mipmap.release_unexamine);
        } else if (outpasses.get(position).status == 1) {//已审核
            holder.status.setImageResource(R.mipmap.release_examine);
        } else if (outpasses.get(position).status == 2) {//已发布
            holder.status.setImageResource(R.mipmap.release_release);
        }

        holder.description.setText(outpasses.get(position).reason + "");

        // A passTime of 0 is shown as a fixed text rather than being passed to DateUtil for
        // formatting.
        if (outpasses.get(position).passTime == 0) {
            holder.time.setText("尽快");
        } else {
            holder.time.setText(DateUtil.formatDate(outpasses.get(position).passTime, null) + "");
        }
        return convertView;
    }


    /**
     * Caches the row's views in the view tag so each bind can reuse them without new lookups.
     */
    class ReleaseViewHolder {
        LinearLayout layout;
        TextView material;
        ImageView status;
        RecyclerView imageList;
        TextView house;
        TextView description;
        TextView mask;
        TextView time;

    }
}
