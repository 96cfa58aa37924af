/*
 * Lets the user pick a community, either by drilling down through areas or by keyword search, and
 * returns the choice as an AreaBean extra named "AreaBean" with result code 1. On start, every
 * area is loaded once into allAreas. Root areas fill the left list, and the children of the first
 * root fill the right list. The package's click listeners and callbacks read and change this
 * activity's lists and views directly, changing the lists in place and then notifying the matching
 * adapter. Typing in the search box switches to the results list, whose rows come from
 * communities.
 */
package com.mirotro.app_android.location;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.adapter.AreaNameAdapter;
import com.mirotro.app_android.adapter.CommunityAdapter;
import com.mirotro.app_android.adapter.LeftAreaAdapter;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.bean.AreaBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.appweb.data.Area;
import com.mirotro.appweb.data.Community;
import com.mirotro.appweb.messages.GetCommunityListMsg;
import com.mirotro.appweb.messages.GetCommunityListMsgRsp;
import com.mirotro.appweb.messages.LoadAllAreasMsg;
import com.mirotro.appweb.messages.LoadAllAreasMsgRsp;
import com.mirotro.appweb.messages.QueryCommunityMsg;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends BaseHeadActivity {

    private EditText searchInput;//搜索输入框
    ListView searchListView;//搜索结果ListView
    ListView leftListView;//左侧区域ListView
    ListView rightListView;//右侧区域ListView
    LeftAreaAdapter leftAdapter;//左侧区域数据适配器
    AreaNameAdapter rightAdapter;//右侧区域数据适配器

    /**
     * Every area from the server as an AreaBean; an area with an empty parent id is a root.
     */
    List<AreaBean> allAreas = new ArrayList<>();
    /**
     * Rows of the left list: the roots at first, and later the siblings of an area tapped on the
     * right.
     */
    List<AreaBean> leftAreas = new ArrayList<>();
    /**
     * Rows of the right list: either child areas or, after a community response, community entries
     * whose commName is set.
     */
    List<AreaBean> rightAreas = new ArrayList<>();
    List<Community> communities = new ArrayList<>();

    /**
     * Stays null until QueryCommunityCallback handles the first search response.
     */
    CommunityAdapter searchAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_location;
    }

    @Override
    protected void setContentView() {
        // The views must be found before loading starts, because the area callback sets adapters
        // and listeners on them.
        initView();
        loadAreas();
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("选择小区");
    }

    /**
     * 初始化UI控件、事件
     */
    private void initView(){
        searchInput = findViewById(R.id.location_search);
        searchListView = findViewById(R.id.location_search_listview);
        leftListView = findViewById(R.id.location_left_listview);
        rightListView = findViewById(R.id.location_right_listview);

        //搜索框文本变化监听事件
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchListView.setOnItemClickListener(new CommunityClickListener(this));
    }

    /**
     * 搜索小区
     */
    void searchCommunities(String keyWords){
        // A non-empty keyword shows only the results list. An empty one clears the old results and
        // restores the two area lists. The query below is sent in both cases.
        if (keyWords.length() > 0) {
            searchListView.setVisibility(View.VISIBLE);
            leftListView.setVisibility(View.GONE);
            rightListView.setVisibility(View.GONE);
        } else {
            communities.clear();
            if (searchAdapter != null) {
                searchAdapter.notifyDataSetChanged();
            }
            searchListView.setVisibility(View.GONE);
            leftListView.setVisibility(View.VISIBLE);
            rightListView.setVisibility(View.VISIBLE);
        }

        QueryCommunityMsg queryCommunityMsg = new QueryCommunityMsg();
        queryCommunityMsg.userId = SpUtil.get(this,"userId","").toString();
        queryCommunityMsg.keyWords = keyWords;
        // Unlike the area and community callbacks, this callback gets no loading view.
        HttpHelper.subscribe(HttpHelper.getInstance().request(queryCommunityMsg),
                new QueryCommunityCallback(this));
    }

    /**
     * 加载所有地区
     */
    private void loadAreas(){
        LoadAllAreasMsg allAreasMsg = new LoadAllAreasMsg();
        allAreasMsg.userId = SpUtil.get(this,"userId","").toString();
        HttpHelper.subscribe(HttpHelper.getInstance().request(allAreasMsg),
                new LoadAreasCallback(this, loadingView));
    }

    /**
     * 加载完区域回调方法
     */
    void onAreasLoaded(LoadAllAreasMsgRsp allAreasMsgRsp){
        // A null response builds nothing, so no adapters or click listeners are set.
        if (allAreasMsgRsp != null){
            List<Area> areaList = allAreasMsgRsp.areaList;
            for (int i = 0; i < areaList.size(); i++) {
                AreaBean bean = new AreaBean();
                // Only element 0 of the server list starts with the selection flag set.
                if (i == 0){
                    bean.setSelect(true);
                }
                bean.setAreaName(areaList.get(i).areaName);
                bean.setParentId(areaList.get(i).parentId);
                bean.setAreaId(areaList.get(i).areaId);
                bean.setLeaf(areaList.get(i).isLeaf);
                allAreas.add(bean);
            }

            // Example: areas A (id 1, no parent), B (id 2, no parent), C (parent 1) and D (parent
            // 2) give leftAreas [A, B] and, below, rightAreas [C].
            for (AreaBean areaBean : allAreas) {
                // TextUtils.isEmpty treats both null and "" as empty, so either one marks a root.
                if (TextUtils.isEmpty(areaBean.getParentId())){
                    leftAreas.add(areaBean);
                }
            }

            leftAdapter = new LeftAreaAdapter(this, leftAreas);
            leftListView.setAdapter(leftAdapter);
            leftListView.setOnItemClickListener(new LeftListClickListener(this));

            // The right list starts with the children of the first root. This needs at least one
            // root.
            for (AreaBean areaBean : allAreas) {
                // The null check is needed because root areas also pass through this loop.
                if (areaBean.getParentId() != null
                        && areaBean.getParentId().equals(leftAreas.get(0).getAreaId())){
                    rightAreas.add(areaBean);
                }
            }

            rightAdapter = new AreaNameAdapter(this, rightAreas);
            rightListView.setAdapter(rightAdapter);
            rightListView.setOnItemClickListener(new RightListClickListener(this));
        }
    }

    /**
     * 加载小区
     */
    void loadCommunities(AreaBean areaBean){
        // Each tap on a leaf area sends a new request keyed by its area id, and the response
        // arrives in onCommunitiesLoaded.
        GetCommunityListMsg getCommunityListMsg = new GetCommunityListMsg();
        getCommunityListMsg.userId = SpUtil.get(this,"userId","").toString();
        getCommunityListMsg.areaId = areaBean.getAreaId();
        HttpHelper.subscribe(HttpHelper.getInstance().request(getCommunityListMsg),
                new CommunityListCallback(this, loadingView));
    }

    /**
     * 加载完小区回调方法
     */
    void onCommunitiesLoaded(GetCommunityListMsgRsp getCommunityListMsgRsp){
        // A null response changes nothing. A missing or empty list keeps the old right rows but
        // hides them and shows a notice.
        if (getCommunityListMsgRsp != null){
            if (getCommunityListMsgRsp.communityList != null
                    && getCommunityListMsgRsp.communityList.size() > 0){
                rightListView.setVisibility(View.VISIBLE);
                // Community entries replace the child areas in rightAreas. RightListClickListener
                // tells them apart by their non-empty commName and returns them directly.
                rightAreas.clear();
                for (Community community : getCommunityListMsgRsp.communityList) {
                    AreaBean bean = new AreaBean();
                    bean.setCommId(community.commId);
                    bean.setOrganId(community.organId);
                    bean.setAreaId(community.areaId);
                    bean.setCommCode(community.commCode);
                    bean.setCommName(community.commName);
                    rightAreas.add(bean);
                }
                rightAdapter.notifyDataSetChanged();
            }else {

                // INVISIBLE hides the rows but keeps the list's space in the layout.
                rightListView.setVisibility(View.INVISIBLE);

                ToastUtils.showShortToast(this, "当前区县暂未开通小区!");

            }
        }
    }
}
