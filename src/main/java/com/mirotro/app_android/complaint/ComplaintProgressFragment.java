/*
 * Shows how far a complaint has progressed. The three stage labels are highlighted up to its
 * status, and its images are split by type into three picture grids. init binds the views first
 * and then reads the complaint from the hosting activity's intent, so bindViews must run before
 * showProgress touches the labels and grids. If the intent carries no complaint, nothing is drawn.
 */
package com.mirotro.app_android.complaint;

import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.adapter.PictureAdapter;
import com.mirotro.app_android.bean.PictureBean;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.widget.CustomGridView;
import com.mirotro.appweb.data.Complaint;

import java.util.ArrayList;
import java.util.List;

public class ComplaintProgressFragment extends BaseFragment{

    /**
     * These labels stand for the three progress steps, and the status decides how many of them get
     * the selected background.
     */
    private TextView progressFront;
    private TextView progressMiddle;
    private TextView progressAfter;

    /**
     * These grids hold the images of type 1, type 2 and type 3, in that order.
     */
    private CustomGridView frontGrid;
    private CustomGridView dealGrid;
    private CustomGridView afterGrid;
    private Complaint complaint;

    private PictureAdapter frontAdapter;
    private PictureAdapter dealAdapter;
    private PictureAdapter afterAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.complaint_fragment_progress;
    }

    @Override
    public void init() {
        bindViews();
        loadComplaint();
    }

    private void bindViews() {
        progressFront = (TextView) rootView.findViewById(R.id.complaint_fragmentlist_progress_front);
        progressMiddle = (TextView) rootView.findViewById(R.id.complaint_fragmentlist_progress_middle);
        progressAfter = (TextView) rootView.findViewById(R.id.complaint_fragmentlist_progress_after);
        frontGrid = (CustomGridView) rootView.findViewById(R.id.complaint_fragmentlist_progress_front_recyclerview);
        dealGrid = (CustomGridView) rootView.findViewById(R.id.complaint_fragmentlist_progress_deal_recyclerview);
        afterGrid = (CustomGridView) rootView.findViewById(R.id.complaint_fragmentlist_progress_after_recyclerview);
    }

    /**
     * Takes the complaint from the hosting activity's intent under the key "complaint". If that
     * extra is missing, every view keeps its layout default.
     */
    private void loadComplaint(){
        getArguments();
        complaint = (Complaint) getActivity().getIntent().getSerializableExtra("complaint");
        if(complaint != null) {
            showProgress(complaint);
        }
    }

    /**
     * Status 0, 1 or 2 highlights the first one, two or all three stage labels, and any other
     * status leaves them all unselected. The images are then sorted by the matching entry in
     * imageTypeList: type 1 goes to the front grid, 2 to the deal grid and 3 to the after grid,
     * and other types are dropped. For example, types [1,3,3] give one front image and two after
     * images.
     */
    private void showProgress(Complaint data) {
        if(data.status == 0) {
            progressFront.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
        }
        else if(data.status == 1) {
            progressFront.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
            progressMiddle.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
        }
        else if(data.status == 2) {
            progressFront.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
            progressMiddle.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
            progressAfter.setBackground(getResources().getDrawable(R.drawable.repaie_progress_tv_select_bg));
        }

        List<PictureBean> frontPic = new ArrayList<>();
        List<PictureBean> dealPic = new ArrayList<>();
        List<PictureBean> afterPic = new ArrayList<>();
        if(data != null) {
            // The three lists cimageIdList, cimagePathList and imageTypeList are read at the same
            // index. imageTypeList and cimagePathList must therefore be at least as long as the id
            // list, or get throws.
            if (data.cimageIdList != null && data.cimageIdList.size() >= 0) {
                for (int i = 0; i < data.cimageIdList.size(); i++) {
                    PictureBean picBean1 = new PictureBean();
                    if (data.imageTypeList.get(i) == 1) {
                        // The URL is built from the image id and path at the same index, and the
                        // "" prefix makes the result a String.
                        picBean1.setUrl("" + ImageUrlUtil.getImageUrl(data.cimageIdList.get(i), data.cimagePathList.get(i)));
                        frontPic.add(picBean1);
                    }
                    PictureBean picBean2 = new PictureBean();
                    if (data.imageTypeList.get(i) == 2) {
                        picBean2.setUrl("" + ImageUrlUtil.getImageUrl(data.cimageIdList.get(i), data.cimagePathList.get(i)));
                        dealPic.add(picBean2);
                    }
                    PictureBean picBean3 = new PictureBean();
                    if (data.imageTypeList.get(i) == 3) {
                        picBean3.setUrl("" + ImageUrlUtil.getImageUrl(data.cimageIdList.get(i), data.cimagePathList.get(i)));
                        afterPic.add(picBean3);
                    }
                }
            }
        }

        bindPictureGrid(frontGrid, frontAdapter, frontPic);
        bindPictureGrid(dealGrid, dealAdapter, dealPic);
        bindPictureGrid(afterGrid, afterAdapter, afterPic);

    }

    /**
     * A non-null adapter is only notified of a change, and datas is not passed to it. A null
     * adapter leads to a new PictureAdapter over datas, which is set on the grid.
     */
    private void bindPictureGrid(CustomGridView gridView, PictureAdapter adapter, List<PictureBean> datas) {
        if (adapter != null){
            adapter.notifyDataSetChanged();
        }
        else {
            adapter = new PictureAdapter(getActivity(), datas);
            gridView.setAdapter(adapter);
        }
    }
}
