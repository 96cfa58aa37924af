package com.mirotro.app_android.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.client.android.Intents;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.bean.AreaBean;
import com.mirotro.app_android.entity.SummaryBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.location.LocationActivity;
import com.mirotro.app_android.opendoor.OneKeyActivity;
import com.mirotro.app_android.person.mine.IntegralActivity;
import com.mirotro.app_android.scan.CaptureActivity;
import com.mirotro.app_android.service.adapter.ServiceAdapter;
import com.mirotro.app_android.service.bean.ServiceBean;
import com.mirotro.app_android.util.BannerImageLoader;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.util.LoginUtils;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.visitor.VisitorActivity;
import com.mirotro.app_android.widget.WebActivity;
import com.mirotro.appweb.data.BannerBean;
import com.mirotro.appweb.messages.GetBannerListMsg;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 首页：小区选择、扫一扫、轮播图、开门与积分入口、物业服务宫格(MenuNavigator)。
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {

    static final int REQUEST_LOCATION = 1;
    static final int REQUEST_SCAN = 2;

    private TextView communityText;
    Banner banner;
    private RecyclerView serviceRecyclerView;
    List<ServiceBean> services = new ArrayList<>();
    /**
     * Banners from GetBannerListMsg; empty while the SP "BannerImages" pictures are shown, which
     * have no click target.
     */
    List<BannerBean> banners = new ArrayList<>();
    private Badge[] serviceBadges;
    SummaryBean summary;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void init() {
        communityText = (TextView) rootView.findViewById(R.id.home_community);
        banner = (Banner) rootView.findViewById(R.id.home_banner);
        serviceRecyclerView = (RecyclerView) rootView.findViewById(R.id.home_service_recyclerview);
        communityText.setOnClickListener(this);
        rootView.findViewById(R.id.home_scan).setOnClickListener(this);
        rootView.findViewById(R.id.home_open_door).setOnClickListener(this);
        rootView.findViewById(R.id.home_integral).setOnClickListener(this);

        // The labels are MenuNavigator's menu names.
        services.add(new ServiceBean(android.R.drawable.ic_dialog_email, "消息"));
        services.add(new ServiceBean(android.R.drawable.ic_dialog_info, "社区公告"));
        services.add(new ServiceBean(android.R.drawable.ic_menu_myplaces, "我的房屋"));
        services.add(new ServiceBean(android.R.drawable.ic_lock_lock, "访客通行"));
        services.add(new ServiceBean(android.R.drawable.ic_menu_manage, "报修"));
        services.add(new ServiceBean(android.R.drawable.ic_menu_agenda, "物业缴费"));
        services.add(new ServiceBean(android.R.drawable.ic_menu_edit, "投诉建议"));
        services.add(new ServiceBean(android.R.drawable.ic_menu_call, "视频对讲"));
        services.add(new ServiceBean(android.R.drawable.ic_menu_send, "放行条"));
        services.add(new ServiceBean(android.R.drawable.ic_menu_view, "物业现金券"));
        serviceBadges = new Badge[services.size()];
        serviceRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ServiceAdapter adapter = new ServiceAdapter(getActivity(), services);
        adapter.setItemClickListener(new ServiceClickListener(this));
        serviceRecyclerView.setAdapter(adapter);
        if (summary != null) {
            serviceRecyclerView.post(new ServiceBadgeTask(this));
        }

        banner.setImageLoader(new BannerImageLoader());
        banner.setOnBannerListener(new HomeBannerClickListener(this));
        showCommunity();
        showStoredBanners();
        loadBanners();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar();
        }
    }

    private void showCommunity() {
        AreaBean areaBean = MainActivity.getArea(getActivity());
        communityText.setText(areaBean == null ? "选择小区" : "" + areaBean.getCommName());
    }

    /**
     * SP "BannerImages" (the SysParam value saved at startup) holds comma-separated image ids or
     * full URLs (ImageUrlUtil keeps those as they are).
     */
    private void showStoredBanners() {
        String stored = SpUtil.get(getActivity(), "BannerImages", "").toString();
        List<String> images = new ArrayList<>();
        for (String image : stored.split(",")) {
            String item = image.trim();
            if (item.length() > 0) {
                images.add(ImageUrlUtil.getImageUrl(item));
            }
        }
        banners.clear();
        showBannerImages(images);
    }

    private void showBannerImages(List<String> images) {
        if (images.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            banner.setImages(images);
            banner.start();
        } else {
            banner.setVisibility(View.GONE);
        }
    }

    /**
     * The community's own banners (GetBannerListMsg); BannerListCallback replaces the stored
     * ones only with a non-empty list.
     */
    private void loadBanners() {
        GetBannerListMsg msg = new GetBannerListMsg();
        msg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        msg.commId = MainActivity.getCommId(getActivity());
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new BannerListCallback(this));
    }

    final void showBanners(List<BannerBean> bannerList) {
        List<String> images = new ArrayList<>();
        for (BannerBean bean : bannerList) {
            images.add(ImageUrlUtil.getImageUrl(bean.imageId));
        }
        banners.clear();
        banners.addAll(bannerList);
        showBannerImages(images);
    }

    /**
     * Per-kind unread counts on the grid cells (null clears them). The badge sits on the cell's
     * icon; cells not laid out yet get it on the next call after layout.
     */
    final void showBadges(SummaryBean bean) {
        summary = bean;
        // Before init() the counts are only kept; init() applies them.
        if (serviceRecyclerView != null) {
            serviceRecyclerView.post(new ServiceBadgeTask(this));
        }
    }

    final void applyBadges() {
        for (int i = 0; i < services.size(); i++) {
            int count = unreadCount(services.get(i).getText());
            RecyclerView.ViewHolder holder = serviceRecyclerView.findViewHolderForAdapterPosition(i);
            if (serviceBadges[i] == null) {
                if (count == 0 || holder == null) {
                    continue;
                }
                serviceBadges[i] = new QBadgeView(getActivity())
                        .bindTarget(holder.itemView.findViewById(R.id.all_service_gridview_item_icon))
                        .setBadgeGravity(Gravity.END | Gravity.TOP)
                        .setShowShadow(false);
            }
            serviceBadges[i].setBadgeNumber(count);
        }
    }

    private int unreadCount(String menuName) {
        if (summary == null) {
            return 0;
        }
        switch (menuName) {
            case "消息":
                return summary.houseNum;
            case "社区公告":
                return summary.noticeNum;
            case "报修":
                return summary.repairNum;
            case "物业缴费":
                return summary.payNum;
            case "投诉建议":
                return summary.complaintNum;
            default:
                return 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_community:
                startActivityForResult(new Intent(getActivity(), LocationActivity.class), REQUEST_LOCATION);
                break;
            case R.id.home_scan:
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN);
                break;
            case R.id.home_open_door:
                // The door-open mode chosen in Settings: 2 Bluetooth, anything else the network
                // (remote opening in VisitorActivity's first tab), as SettingActivity shows it.
                if (LoginUtils.checkLoginOrRedirect(getActivity())) {
                    int mode = Integer.parseInt(SpUtil.get(getActivity(), "open_door_select", -1).toString());
                    if (mode == 2) {
                        startActivity(new Intent(getActivity(), OneKeyActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), VisitorActivity.class));
                    }
                }
                break;
            case R.id.home_integral:
                if (LoginUtils.checkLoginOrRedirect(getActivity())) {
                    startActivity(new Intent(getActivity(), IntegralActivity.class));
                }
                break;
        }
    }

    /**
     * LocationActivity returns the picked community under result code 1; it is kept in SP
     * "AreaBean" (JSON; VideoCallActivity and the house screens read it). The scanner returns
     * RESULT_OK with the decoded text: a web address opens in WebActivity, other text is shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOCATION && resultCode == 1 && data != null) {
            AreaBean areaBean = (AreaBean) data.getSerializableExtra("AreaBean");
            if (areaBean != null) {
                SpUtil.put(getActivity(), "AreaBean", new Gson().toJson(areaBean));
                showCommunity();
                showStoredBanners();
                loadBanners();
            }
        } else if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            String content = data.getStringExtra(Intents.Scan.RESULT);
            if (TextUtils.isEmpty(content)) {
                return;
            }
            if (content.startsWith("http://") || content.startsWith("https://")) {
                Intent web = new Intent(getActivity(), WebActivity.class);
                web.putExtra("title", "");
                web.putExtra("url", content);
                startActivity(web);
            } else {
                ToastUtils.showLongToast(getActivity(), content);
            }
        }
    }
}
