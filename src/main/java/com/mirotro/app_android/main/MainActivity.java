package com.mirotro.app_android.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.bean.AreaBean;
import com.mirotro.app_android.community2.MallFragment;
import com.mirotro.app_android.community2.ProfileFragment;
import com.mirotro.app_android.community2.ShopFragment;
import com.mirotro.app_android.entity.SummaryBean;
import com.mirotro.app_android.event.ExitStateEvent;
import com.mirotro.app_android.event.ListRefreshEvent;
import com.mirotro.app_android.event.MainTabEvent;
import com.mirotro.app_android.event.NoticeEvent;
import com.mirotro.app_android.event.NoticeUpdateEvent;
import com.mirotro.app_android.event.ShopSettingEvent;
import com.mirotro.app_android.gen.ComplaintBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.gen.MsgBeanDao;
import com.mirotro.app_android.gen.MsgNumberBeanDao;
import com.mirotro.app_android.gen.NoticeBeanDao;
import com.mirotro.app_android.gen.PayBeanDao;
import com.mirotro.app_android.gen.RepairBeanDao;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.upgrade.UpdateVersionTipUtils;
import com.mirotro.app_android.util.LoginUtils;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.appweb.messages.GetPopoutMsg;
import com.mirotro.appweb.messages.GetShopTypeMsgRsp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 * 主页面：底部四个标签(首页、积分商城、商城、我的)，fragments are added on first selection and
 * then hidden/shown. Tab indexes: 0 home, 1 points shop, 2 mall, 3 profile (LoginActivity posts
 * MainTabEvent(3)). Also the only subscriber of the shop-setting, tab and unread-badge events.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    static final int TAB_HOME = 0;
    static final int TAB_SHOP = 1;
    static final int TAB_MALL = 2;
    static final int TAB_PROFILE = 3;

    private View[] tabViews;
    private TextView[] tabTexts;
    private Fragment[] fragments = new Fragment[4];
    int currentTab = -1;
    private Badge homeBadge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tabViews = new View[]{
                findViewById(R.id.main_tab_home),
                findViewById(R.id.main_tab_shop),
                findViewById(R.id.main_tab_mall),
                findViewById(R.id.main_tab_profile)};
        tabTexts = new TextView[]{
                (TextView) findViewById(R.id.main_tab_home_text),
                (TextView) findViewById(R.id.main_tab_shop_text),
                (TextView) findViewById(R.id.main_tab_mall_text),
                (TextView) findViewById(R.id.main_tab_profile_text)};
        for (View tab : tabViews) {
            tab.setOnClickListener(this);
        }
        homeBadge = new QBadgeView(this).bindTarget(tabTexts[TAB_HOME])
                .setBadgeGravity(Gravity.END | Gravity.TOP)
                .setShowShadow(false);

        // Fragments restored by the system after a recreation are picked up by tag, not added again.
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = fm.findFragmentByTag(tagOf(i));
        }

        // Shop tabs as last stored by ShopTypeHandler, until the fresh ShopSettingEvent arrives.
        String shopSetting = SpUtil.get(this, "zp_shop_setting", "").toString();
        if (!TextUtils.isEmpty(shopSetting)) {
            GetShopTypeMsgRsp rsp = new Gson().fromJson(shopSetting, GetShopTypeMsgRsp.class);
            applyShopSetting(rsp.jiFenShop, rsp.zhenPengShop);
        }
        selectTab(TAB_HOME);

        // A user still logged in from an earlier run gets the UDP wake-up socket, as at login.
        if (LoginUtils.isLoggedIn(this)) {
            BaseApplication.getInstance().resumeSocket();
        }
        BaseApplication.getInstance().loadShopTypes();
        loadPopout();
        // The update tip's 不再提示 stores "updateIsTip"; the automatic check then stays off.
        if (!(Boolean) SpUtil.get(this, "updateIsTip", false)) {
            new UpdateVersionTipUtils(this);
        }
        refreshBadges();
    }

    private static String tagOf(int index) {
        return "main_tab_" + index;
    }

    /**
     * Shows the fragment of the tab, creating and adding it on its first selection. MallFragment
     * opens the mall page from init() and on every show, so it must not be added before it is
     * chosen.
     */
    final void selectTab(int index) {
        if (index < 0 || index >= fragments.length || tabViews[index].getVisibility() != View.VISIBLE) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newTabFragment(index);
            transaction.add(R.id.main_container, fragments[index], tagOf(index));
        } else {
            transaction.show(fragments[index]);
        }
        transaction.commitAllowingStateLoss();
        currentTab = index;
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextColor(i == index ? getResources().getColor(R.color.theme_color)
                    : getResources().getColor(R.color.text_gray));
        }
    }

    private Fragment newTabFragment(int index) {
        switch (index) {
            case TAB_SHOP:
                return new ShopFragment();
            case TAB_MALL:
                return new MallFragment();
            case TAB_PROFILE:
                return new ProfileFragment();
            default:
                return new HomeFragment();
        }
    }

    /**
     * A flag of 1 shows its tab, any other value hides it. A hidden current tab falls back to home.
     */
    private void applyShopSetting(int jiFenShop, int zhenPengShop) {
        tabViews[TAB_SHOP].setVisibility(jiFenShop == 1 ? View.VISIBLE : View.GONE);
        tabViews[TAB_MALL].setVisibility(zhenPengShop == 1 ? View.VISIBLE : View.GONE);
        if (currentTab >= 0 && tabViews[currentTab].getVisibility() != View.VISIBLE) {
            selectTab(TAB_HOME);
        }
    }

    /**
     * 活动弹窗: PopoutCallback shows the popout of activityType 3.
     */
    private void loadPopout() {
        GetPopoutMsg msg = new GetPopoutMsg();
        msg.userId = SpUtil.get(this, "userId", "").toString();
        msg.commId = getCommId(this);
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new PopoutCallback(this));
    }

    /**
     * The community stored under SP "AreaBean" (JSON), or null when none was picked.
     */
    public static AreaBean getArea(android.content.Context context) {
        String json = SpUtil.get(context, "AreaBean", "").toString();
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, AreaBean.class);
    }

    /**
     * commId of the stored community, or "" when none was picked.
     */
    static String getCommId(android.content.Context context) {
        AreaBean areaBean = getArea(context);
        return areaBean == null || areaBean.getCommId() == null ? "" : areaBean.getCommId();
    }

    /**
     * The logged-in user's counter row, or null when logged out or before any notification.
     */
    private SummaryBean loadSummary(DaoSession daoSession) {
        String userId = SpUtil.get(this, "userId", "").toString();
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return daoSession.getMsgNumberBeanDao().queryBuilder()
                .where(MsgNumberBeanDao.Properties.userId.eq(userId)).unique();
    }

    /**
     * Shows the total on the home tab and the per-kind counts on the home grid.
     */
    final void refreshBadges() {
        SummaryBean bean = loadSummary(BaseApplication.getInstance().getDaoSession());
        homeBadge.setBadgeNumber(bean == null ? 0 : bean.sum);
        if (fragments[TAB_HOME] != null) {
            ((HomeFragment) fragments[TAB_HOME]).showBadges(bean);
        }
    }

    /**
     * Recounts one kind from its unread rows (the screens delete the row, or mark the house
     * message read, before posting NoticeUpdateEvent): 0 notice, 1 house, 2 complaint, 3 fee,
     * 6 repair. The sum is rebuilt from the five counters.
     */
    private void recount(int state) {
        DaoSession daoSession = BaseApplication.getInstance().getDaoSession();
        SummaryBean bean = loadSummary(daoSession);
        if (bean == null) {
            return;
        }
        String userId = bean.userId;
        switch (state) {
            case 0:
                bean.setNoticeNum((int) daoSession.getNoticeBeanDao().queryBuilder()
                        .where(NoticeBeanDao.Properties.userId.eq(userId)).count());
                break;
            case 1:
                bean.setHouseNum((int) daoSession.getMsgBeanDao().queryBuilder()
                        .where(MsgBeanDao.Properties.userId.eq(userId), MsgBeanDao.Properties.read.eq(false)).count());
                break;
            case 2:
                bean.setComplaintNum((int) daoSession.getComplaintBeanDao().queryBuilder()
                        .where(ComplaintBeanDao.Properties.userId.eq(userId)).count());
                break;
            case 3:
                bean.setPayNum((int) daoSession.getPayBeanDao().queryBuilder()
                        .where(PayBeanDao.Properties.userId.eq(userId)).count());
                break;
            case 6:
                bean.setRepairNum((int) daoSession.getRepairBeanDao().queryBuilder()
                        .where(RepairBeanDao.Properties.UserId.eq(userId)).count());
                break;
            default:
                return;
        }
        bean.setSum(bean.houseNum + bean.complaintNum + bean.noticeNum + bean.payNum + bean.repairNum);
        daoSession.getMsgNumberBeanDao().update(bean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_home:
                selectTab(TAB_HOME);
                break;
            case R.id.main_tab_shop:
                selectTab(TAB_SHOP);
                break;
            case R.id.main_tab_mall:
                selectTab(TAB_MALL);
                break;
            case R.id.main_tab_profile:
                selectTab(TAB_PROFILE);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTabEvent(MainTabEvent event) {
        selectTab(event.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopSettingEvent(ShopSettingEvent event) {
        applyShopSetting(event.jiFenShop, event.zhenPengShop);
    }

    /**
     * Login, logout and every stored notification: the counters (or their absence) changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitStateEvent(ExitStateEvent event) {
        refreshBadges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent event) {
        refreshBadges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListRefreshEvent(ListRefreshEvent event) {
        refreshBadges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeUpdateEvent(NoticeUpdateEvent event) {
        recount(event.getState());
        refreshBadges();
    }
}
