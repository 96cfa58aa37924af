/*
 * Binds complaint records to list rows. Each row shows an unread marker, the house, the type name,
 * a status icon, the description, the creation time and up to six images in a three-column grid.
 * Taps and long presses on a row's mask view go to separate listener objects. These read back the
 * package-visible context, complaints and deleteListener fields by position, then either open the
 * detail screen or ask the delete listener to confirm removal.
 */
package com.mirotro.app_android.complaint.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.mirotro.app_android.complaint.ComplaintTypes;
import com.mirotro.app_android.repair.a.RepairImageAdapter;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.appweb.data.Complaint;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉列表适配器
 */
public class ComplaintListAdapter extends BaseAdapter {


    /**
     * These fields are package-visible so that the row listeners in this package can start
     * activities and look up complaints by position.
     */
    Context context;
    /**
     * The constructor replaces this empty list with its argument and keeps that by reference, so
     * the owning activity's edits appear after a refresh.
     */
    List<Complaint> complaints = new ArrayList<>();
    OnComplaintDeleteListener deleteListener;

    public ComplaintListAdapter(Context context, List<Complaint> complaints, OnComplaintDeleteListener listener) {
        this.context = context;
        this.complaints = complaints;
        this.deleteListener = listener;
    }

    @Override
    public int getCount() {
        return complaints.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its nine views are looked up once into the holder. A recycled
        // row takes its holder back from the tag.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.complaint_list_listview_item, null, false);
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.complaint_listview_layout);
            viewHolder.unreadView = (TextView) view.findViewById(R.id.complaint_listview_unread);
            viewHolder.typeView = (TextView) view.findViewById(R.id.complaint_listview_type);
            viewHolder.statusIcon = (ImageView) view.findViewById(R.id.complaint_listview_status);
            viewHolder.imagesView = (RecyclerView) view.findViewById(R.id.complaint_listview_recyclerview);
            viewHolder.houseView = (TextView) view.findViewById(R.id.complaint_listview_house);
            viewHolder.descriptionView = (TextView) view.findViewById(R.id.complaint_listview_description);
            viewHolder.maskView = (TextView) view.findViewById(R.id.complaint_listview_mask);
            viewHolder.timeView = (TextView) view.findViewById(R.id.complaint_listview_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder)view.getTag();
        }

        if(complaints.get(position).read) {
            viewHolder.unreadView.setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.unreadView.setVisibility(View.GONE);
        }
        viewHolder.houseView.setText("" + complaints.get(position).combination);
        // A new three-column vertical grid manager and image adapter are built on every bind,
        // because a recycled row may still hold another complaint's images.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        viewHolder.imagesView.setLayoutManager(gridLayoutManager);
        // Nested scrolling is switched off so the image grid does not scroll on its own inside the
        // row.
        viewHolder.imagesView.setNestedScrollingEnabled(false);

        // 列表中最多显示6张图片
        List<RepairListImageBean> images = new ArrayList<>();
        // Each id kept is paired with the cimagePathList entry at the same index, so that list
        // must cover the first six. For example, nine ids give six beans, and no ids give an empty
        // grid.
        if (complaints.get(position).cimageIdList != null && complaints.get(position).cimageIdList.size() >= 0) {
            for (int i = 0; i < complaints.get(position).cimageIdList.size(); i++) {
                if (i < 6) {
                    RepairListImageBean imageBean = new RepairListImageBean();
                    imageBean.setImageId(complaints.get(position).cimageIdList.get(i));
                    imageBean.setImagePath(complaints.get(position).cimagePathList.get(i));
                    images.add(imageBean);
                }
            }
        }

        RepairImageAdapter imageAdapter = new RepairImageAdapter(context, images);
        viewHolder.imagesView.setAdapter(imageAdapter);
        // The listeners are created again on every bind because they hold the position, and a
        // recycled row's old listener would act on a different complaint.
        viewHolder.maskView.setOnClickListener(new ComplaintItemClickListener(this, position));
        viewHolder.maskView.setOnLongClickListener(new ComplaintItemLongClickListener(this, position));
        // A type code outside 1 to 6 shows as a blank type label.
        viewHolder.typeView.setText("" + ComplaintTypes.getComplaintTypeName(complaints.get(position).complaintType));

        // Status 0, 1 and 2 select the accepted, dealing and finished icons. Any other value
        // leaves the icon the recycled row showed last.
        if(complaints.get(position).status == 0) {
            viewHolder.statusIcon.setImageResource(R.mipmap.repair_accept);
        }
        else if(complaints.get(position).status == 1) {
            viewHolder.statusIcon.setImageResource(R.mipmap.repair_dealing);
        }
        else if(complaints.get(position).status == 2) {
            viewHolder.statusIcon.setImageResource(R.mipmap.repair_finish);
        }

        viewHolder.descriptionView.setText("" + complaints.get(position).description);
        String time = DateUtil.formatDate(complaints.get(position).createTime,null);
        viewHolder.timeView.setText(""+time);
        return view;
    }

    private class ViewHolder {
        private LinearLayout layout;
        private TextView unreadView;
        private TextView typeView;
        private ImageView statusIcon;
        private TextView houseView;
        private TextView descriptionView;
        private RecyclerView imagesView;
        private TextView maskView;
        private TextView timeView;
    }

    /**
     * The owner implements this to handle a delete request for the long-pressed complaint, and the
     * long-press listener skips the call when no listener was given.
     */
    public interface OnComplaintDeleteListener {
        void onDeleteRequested(Complaint complaint);
    }
}
