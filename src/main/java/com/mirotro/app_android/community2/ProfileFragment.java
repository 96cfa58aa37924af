/*
 * Shows the profile tab: name, masked phone and avatar, four account figures, and rows that open
 * other screens. Data arrives through two independent requests, user info answered by
 * UserInfoCallback and balances answered by BalanceCallback, both writing back into this
 * fragment's package-private views and fields. The stored userId decides logged-in versus
 * logged-out display, and the same pair of loads runs on init, on pull-to-refresh and on a login
 * RefreshEvent. EventBus registration made in init is undone in onDestroyView.
 */
package com.mirotro.app_android.community2;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.activity.TextActivity;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.bean.UserInfoBean;
import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.login.LoginActivity;
import com.mirotro.app_android.login.PointPresentActivity;
import com.mirotro.app_android.order.OrderRecordActivity;
import com.mirotro.app_android.person.FeedBackActivity;
import com.mirotro.app_android.person.PersonDetailAty;
import com.mirotro.app_android.person.SettingActivity;
import com.mirotro.app_android.person.UserInfoManager;
import com.mirotro.app_android.person.mine.CartActivity;
import com.mirotro.app_android.person.mine.CouponActivity;
import com.mirotro.app_android.person.mine.IntegralDetailActivity;
import com.mirotro.app_android.person.mine.PayActivity;
import com.mirotro.app_android.service.PropertyCouponRecordAty;
import com.mirotro.app_android.util.ImageLoader;
import com.mirotro.app_android.util.LoginUtils;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.wxapi.WXEntryActivity;
import com.mirotro.appweb.messages.GetBalanceInfoMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileFragment extends BaseFragment implements View.OnClickListener,OnRefreshListener {
    private LinearLayout       avatarLayout;//头像
    private LinearLayout       authenticationLayout;//认证
    private LinearLayout       billLayout;//账单
    private LinearLayout       orderLayout;//我的订单
    private LinearLayout givingLayout;//赠送积分
    private LinearLayout       collectLayout;//我的收藏
    private LinearLayout       cartLayout;//我的购物车
    private LinearLayout       activityLayout;//我的活动
    private LinearLayout       feedbackLayout;//投诉建议
    private LinearLayout       shareLayout;//分享给朋友
    private LinearLayout       settingLayout;//设置
    private LinearLayout       payLayout;//余额
    private LinearLayout       cashCouponLayout;//代金券
    private LinearLayout       integralLayout;//积分
    private LinearLayout       couponLayout;//优惠卷
    /**
     * Package-private so UserInfoCallback can end the pull-to-refresh spinner when a load finishes
     * or fails.
     */
    SmartRefreshLayout refreshLayout;

    /**
     * The text and image views below are package-private because UserInfoCallback and
     * BalanceCallback write to them directly.
     */
    TextView     phoneText;//手机
    TextView     nameText;//姓名
    TextView     payText;//余额
    TextView     integralText;//积分
    TextView     couponText;//优惠卷
    TextView     cashCouponText;//代金券
    ImageView    avatarImage;//头像

    /**
     * Set by UserInfoCallback on a successful load and null until then; the avatar click opens the
     * detail screen only once it is set.
     */
    UserInfoBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only becoming visible reapplies the status bar color; being hidden leaves it to the tab
        // now shown.
        if(!hidden){
            setStatusBar();
        }
    }


    @Override
    public void init() {
        // EventBus throws when the same object registers twice, so registration is checked first
        // in case init runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Views must be bound before the two loads, since both write into them or finish the
        // refresh layout.
        bindViews();
        loadUserInfo();
        loadBalance();
    }

    /**
     * With no stored userId this shows zero placeholders without any request; otherwise it sends
     * GetBalanceInfoMsg for that id and BalanceCallback fills the four figures when the reply
     * arrives.
     */
    private void loadBalance(){
        if(TextUtils.isEmpty(SpUtil.get(getActivity(), "userId", "").toString())){
            payText.setText("¥ 0");
            cashCouponText.setText("¥ 0" );
            // A bare 0 also keeps the gift-points click able to parse this text as a number.
            integralText.setText("0");
            couponText.setText("0");
        }else{
            GetBalanceInfoMsg msg = new GetBalanceInfoMsg();
            msg.userId = SpUtil.get(getActivity(), "userId", "").toString();
            HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new BalanceCallback(ProfileFragment.this));
        }
    }
    @Override
    public void setStatusBar() {
        // The base implementation runs first, then this fixed ARGB value is applied on API 21 and
        // above, so it is the color left in place.
        super.setStatusBar();
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().
                    setStatusBarColor(-10498906);
        }
    }

    /**
     * Looks up every view from rootView and routes all clickable rows to the single onClick below;
     * rootView must already be inflated, so this runs from init.
     */
    private void bindViews() {
        refreshLayout = (SmartRefreshLayout)rootView.findViewById(R.id.person_smartfreshLayout);
        // Pull-to-refresh calls back into onRefresh in this fragment.
        refreshLayout.setOnRefreshListener(this);
        avatarLayout = (LinearLayout) rootView.findViewById(R.id.person_avator_layout);
        authenticationLayout = (LinearLayout) rootView.findViewById(R.id.person_authentication);
        phoneText = (TextView) rootView.findViewById(R.id.person_phone);
        nameText = (TextView) rootView.findViewById(R.id.person_name);
        billLayout = (LinearLayout) rootView.findViewById(R.id.person_bill);
        orderLayout = (LinearLayout) rootView.findViewById(R.id.person_order);
        givingLayout = (LinearLayout) rootView.findViewById(R.id.person_tv_giving);
        collectLayout = (LinearLayout) rootView.findViewById(R.id.person_collect);
        cartLayout = (LinearLayout) rootView.findViewById(R.id.person_cart);
        activityLayout = (LinearLayout) rootView.findViewById(R.id.person_activity);
        feedbackLayout = (LinearLayout) rootView.findViewById(R.id.person_feedback);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.person_share);
        settingLayout = (LinearLayout) rootView.findViewById(R.id.person_setting);
        payLayout = (LinearLayout) rootView.findViewById(R.id.person_pay_layout);
        cashCouponLayout = (LinearLayout) rootView.findViewById(R.id.person_cash_coupon_layout);
        integralLayout = (LinearLayout) rootView.findViewById(R.id.person_integarl_layout);
        couponLayout = (LinearLayout) rootView.findViewById(R.id.person_coupon_layout);
        payText = (TextView) rootView.findViewById(R.id.person_tv_pay);
        cashCouponText = (TextView) rootView.findViewById(R.id.person_tv_cash_coupon);
        integralText = (TextView) rootView.findViewById(R.id.person_tv_integarl);
        couponText = (TextView) rootView.findViewById(R.id.person_tv_coupon);
        avatarLayout.setOnClickListener(this);
        authenticationLayout.setOnClickListener(this);
        billLayout.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        givingLayout.setOnClickListener(this);
        collectLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        activityLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        cashCouponLayout.setOnClickListener(this);
        integralLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        avatarImage = (ImageView) rootView.findViewById(R.id.person_avatar);
    }

    /**
     * Logged out, this resets the header and ends the refresh spinner itself because no callback
     * will; logged in, UserInfoManager loads the profile and UserInfoCallback ends the spinner on
     * success or error.
     */
    private void loadUserInfo() {
        String userIdObject = SpUtil.get(getActivity(), "userId", "").toString();

        if (TextUtils.isEmpty(userIdObject)) {
            nameText.setText("");
            phoneText.setText("未登录");
            ImageLoader.loadImage(getActivity(), avatarImage, "");
            refreshLayout.finishRefresh();
            return;
        }

        UserInfoManager.getInstance().loadUserInfo(getActivity(), userIdObject, new UserInfoCallback(ProfileFragment.this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.person_activity:
                if(LoginUtils.checkLoginOrRedirect(getActivity())){
                    Intent sub = new Intent(getActivity(), TextActivity.class);
                    sub.putExtra("title", "我的活动");
                    startActivity(sub);
                }
                break;
            case R.id.person_avator_layout:
                // Login here is judged by the stored userId; logged in but with userInfo not yet
                // loaded, the click does nothing.
                if (!TextUtils.isEmpty(SpUtil.get(getActivity(), "userId", "").toString())) {
                    if (userInfo != null) {
                        Intent detail = new Intent(getActivity(), PersonDetailAty.class);
                        detail.putExtra("userInfoBean", userInfo);
                        startActivity(detail);
                    }
                } else {
                    Intent detail = new Intent(getActivity(), LoginActivity.class);
                    startActivity(detail);
                }
                break;
            case R.id.person_bill:
                if(LoginUtils.checkLoginOrRedirect(getActivity())){
                    Intent intent1 = new Intent(getActivity(), WXEntryActivity.class);
                    intent1.putExtra("title", "我的账单");
                    startActivity(intent1);
                }
                break;
            case R.id.person_cart:
                if(LoginUtils.checkLoginOrRedirect(getActivity())){
                    Intent intent2 = new Intent(getActivity(), CartActivity.class);
                    startActivity(intent2);
                }
                break;
            case R.id.person_cash_coupon_layout:
                if(LoginUtils.checkLoginOrRedirect(getActivity())){
                    Intent intent3 = new Intent(getActivity(), PropertyCouponRecordAty.class);
                    startActivity(intent3);
                }
                break;
            case R.id.person_collect:
                if(LoginUtils.checkLoginOrRedirect(getActivity())){
                    Intent collect = new Intent(getActivity(), TextActivity.class);
                    collect.putExtra("title", "我的收藏");
                    startActivity(collect);
                }
                break;
            case R.id.person_coupon_layout://优惠券
                if(!LoginUtils.isLoggedIn(getActivity())){
                    return;
                }
                Intent intent4 = new Intent(getActivity(), CouponActivity.class);
                startActivity(intent4);
                break;
            case R.id.person_feedback:
                Intent sub = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(sub);
                break;
            case R.id.person_integarl_layout:
                if(!LoginUtils.isLoggedIn(getActivity())){
                    return;
                }
                Intent intent5 = new Intent(getActivity(), IntegralDetailActivity.class);
                startActivity(intent5);
                break;
            case R.id.person_order:
                if(LoginUtils.checkLoginOrRedirect(getActivity())){
                    Intent order = new Intent(getActivity(), OrderRecordActivity.class);
                    startActivity(order);
                }
                break;
            case R.id.person_pay_layout://余额
                if(!LoginUtils.isLoggedIn(getActivity())){
                    return;
                }
                Intent intent6 = new Intent(getActivity(), PayActivity.class);
                startActivity(intent6);
                break;
            case R.id.person_setting:
                Intent intent7 = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent7);
                break;
            case R.id.person_share:
                if(LoginUtils.checkLoginOrRedirect(getActivity())){
                    openShare();
                }
                break;
            case R.id.person_tv_giving: // 赠送积分
                if(LoginUtils.checkLoginOrRedirect(getActivity())){
                    Intent gift = new Intent(getActivity(), PointPresentActivity.class);
                    // integralText holds a bare integer, either the placeholder 0 or the count
                    // BalanceCallback wrote, so a displayed 120 becomes pointCount 120 for the
                    // gift screen.
                    int pointCount = Integer.parseInt(integralText.getText().toString().trim());
                    gift.putExtra("pointCount", pointCount);
                    startActivity(gift);
                }
                break;
            default:
        }
    }

    /**
     * Builds a OnekeyShare dialog whose title link and share link are the same invite URL, which
     * carries the stored userId as its inviterId parameter, then shows it over the current
     * activity.
     */
    private void openShare(){
        String userId = SpUtil.get(getActivity(), "userId", "").toString();
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // title标题
        oks.setTitle(getString(R.string.app_name));
        // titleUrl跳转链接
        String url = "http://app.example:8082/APP-web?inviterId=" + userId;
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(getString(R.string.app_text));
        // imageUrl是图片的网络路径
        oks.setImageUrl("http://img.mp.itc.cn/upload/20160502/b1fe7e502ab549e9a762f83e1444ee19.jpg");
        // url是分享链接
        oks.setUrl(url);
        // comment是我对这条分享的评论
        oks.setComment("我是测试评论文本");
        // site是分享此内容的网站名称
        oks.setSite("示例站点");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://sharesdk.cn");

        // 启动分享GUI
        oks.show(getActivity());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if(LoginUtils.isLoggedIn(getActivity())){
            loadUserInfo();
            loadBalance();
        }else{
            nameText.setText("");
            phoneText.setText("未登录");
            ImageLoader.loadImage(getActivity(), avatarImage, "");
            payText.setText("¥ 0");
            cashCouponText.setText("¥ 0");
            integralText.setText("0");
            couponText.setText("0");
            refreshLayout.finishRefresh();
        }
        BaseApplication.getInstance().loadShopTypes();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in init, so events stop reaching this fragment once its views
        // are gone, since onRefreshEvent writes into them.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 更新刷新页面的数据的的接口
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent loginEvent) {
        boolean isLogin = loginEvent.isLogin();
        if (isLogin) {
            loadUserInfo();
            loadBalance();
        }
    }
}
