/*
 * Loads the houses of one unit with GetUnitHousesMsg and shows them for picking, with a search box
 * that narrows the list. Two lists are kept: houses holds the full set and filteredHouses holds
 * what the adapter shows. HouseSearchWatcher, HouseNumLoadCallback and HouseNumItemClickListener
 * all receive this activity, which exposes the lists and refreshAdapter at package level.
 */
package com.mirotro.app_android.house;

import android.widget.EditText;
import android.widget.ListView;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseHeadActivity;
import com.mirotro.app_android.adapter.HouseSelectAdapter;
import com.mirotro.app_android.bean.HouseSelectBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.GetUnitHousesMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 房号选择: the houses of the unit picked in HouseSelectActivity (extras unitId, unitName). The
 * picked HouseSelectBean goes back under result code 1, which HouseSelectActivity passes on.
 */
public class HouseNumActivity extends BaseHeadActivity {

    private EditText searchEdit;
    ListView listView;
    HouseSelectAdapter adapter;
    /**
     * filteredHouses is the adapter's list; it is changed in place, never replaced.
     */
    List<HouseSelectBean> houses = new ArrayList<>();
    List<HouseSelectBean> filteredHouses = new ArrayList<>();

    @Override
    public int getLayoutResource() {
        // Same search box and list as the building picker one level up.
        return R.layout.activity_house_select;
    }

    @Override
    protected void setContentView() {
        searchEdit = (EditText) findViewById(R.id.house_select_search);
        listView = (ListView) findViewById(R.id.house_select_listview);
        // The shared layout's hint is replaced so that the box asks for a house number.
        searchEdit.setHint("请输入房号");
        searchEdit.addTextChangedListener(new HouseSearchWatcher(this));
        listView.setOnItemClickListener(new HouseNumItemClickListener(this));
        loadHouses(true);
    }

    private void loadHouses(boolean isLoading) {
        LoadingView loading = isLoading ? loadingView : null;
        GetUnitHousesMsg msg = new GetUnitHousesMsg();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        // unitId is the extra from the previous screen. If it is absent, getStringExtra gives null
        // and that is what is sent.
        msg.unitId = getIntent().getStringExtra("unitId");
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new HouseNumLoadCallback(this, loading));
    }

    final void refreshAdapter() {
        // The adapter is created on the first refresh and bound to the filteredHouses object
        // itself. Later refreshes therefore only need notifyDataSetChanged after that list is
        // edited in place.
        if (adapter == null) {
            adapter = new HouseSelectAdapter(this, filteredHouses, 1);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void setTitlebarView() {
        titleBarView.setTitleBarText("房号选择");
    }

    @Override
    public void retryNetWork() {
        super.retryNetWork();
        // Retries always reload with the overlay.
        loadHouses(true);
    }

    @Override
    public void retryNoData() {
        super.retryNoData();
        loadHouses(true);
    }
}
