/*
 * Shows one release pass taken from the outpass serializable intent extra: house, materials, a
 * status badge, pass time, reason, and a three-column grid of server images. setContentView finds
 * the views first and fills them second, so initData can rely on the fields being set. When the
 * extra is absent, the layout keeps its default content.
 */
package com.mirotro.app_android.service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.bean.RepairListImageBean;
import com.mirotro.app_android.repair.a.RepairImageAdapter;
import com.mirotro.app_android.util.DateUtil;
import com.mirotro.appweb.data.Outpass;

import java.util.ArrayList;
import java.util.List;

public class ReleaseStripDetailActivity extends BaseHeadActivity {

    private TextView houseText;
    private TextView materialText;
    private ImageView statusImage;
    private TextView timeText;
    private TextView reasonText;
    private RecyclerView imageRecycler;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_release_strip_detail;
    }

    @Override
    protected void setContentView() {
        initView();
        initData(); 
    }

    private void initView() {
        houseText = findViewById(R.id.release_detail_house);
        materialText = findViewById(R.id.release_detail_material);
        statusImage = findViewById(R.id.release_detail_status);
        timeText = findViewById(R.id.release_detail_time);
        reasonText = findViewById(R.id.release_detail_reason);
        imageRecycler = findViewById(R.id.release_detail_recyclerview);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        imageRecycler.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off for the image grid; initData turns it off again after the
        // adapter is set.
        imageRecycler.setNestedScrollingEnabled(false);
    }
    
    private void initData() {
        Outpass outpass = (Outpass) getIntent().getSerializableExtra("outpass");
        if(outpass != null){
            // Concatenating with an empty string shows null fields as the text null instead of
            // throwing.
            houseText.setText(""+outpass.combination);
            materialText.setText(""+outpass.materials);
            // Status values 0, 1 and 2 each pick their own badge image; any other value leaves the
            // layout's default image.
            if(outpass.status == 0){
                statusImage.setImageResource(R.mipmap.release_unexamine);
            }else if(outpass.status == 1){
                statusImage.setImageResource(R.mipmap.release_examine);
            }else if(outpass.status == 2){
                statusImage.setImageResource(R.mipmap.release_release);
            }
            // The null pattern means DateUtil's own default format is used for the pass time.
            timeText.setText(""+DateUtil.formatTime(outpass.passTime,null));
            reasonText.setText("放行理由:"+outpass.reason);
            List<RepairListImageBean> repairListImageBeanList = new ArrayList<>();
            // cimageIdList and cimagePathList are read as parallel lists, so the path list needs
            // at least as many entries as the id list. The size test passes for any list, so only
            // a null id list skips the loop and leaves an empty grid.
            if (outpass != null && outpass.cimageIdList !=null && outpass.cimageIdList.size() >= 0) {
                for (int i = 0;i<outpass.cimageIdList.size();i++) {
                    RepairListImageBean repairListImageBean = new RepairListImageBean();
                    repairListImageBean.setImageId(outpass.cimageIdList.get(i));
                    repairListImageBean.setImagePath(outpass.cimagePathList.get(i));
                    repairListImageBeanList.add(repairListImageBean);
                }
            }
            // The adapter is built only when an outpass exists, so the grid stays without an
            // adapter when the extra is missing.
            RepairImageAdapter repairListImageAdapter = new RepairImageAdapter(this,repairListImageBeanList);
            imageRecycler.setAdapter(repairListImageAdapter);
            imageRecycler.setNestedScrollingEnabled(false);
            imageRecycler.setClickable(false);
            imageRecycler.setPressed(false);
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("放行详情");
    }

}
