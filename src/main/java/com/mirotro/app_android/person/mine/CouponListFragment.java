/*
 * Shows one tab of coupons, where the "type" argument picks the kind, and lets the user claim
 * them. loadCoupons fetches pages using couponTime as a cursor: 0 reloads from the start, and
 * load-more sends the couponTime of the last loaded coupon. CouponListCallback merges each reply
 * into the shared coupons list. In type 0, a long press enters edit mode, and the bottom button
 * then claims all selected coupons through receiveCoupons. Outside edit mode, the adapter's row
 * button claims a single coupon. A successful claim posts CouponRefreshEvent, which makes type 1
 * tabs reload.
 */
package com.mirotro.app_android.person.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.event.CouponRefreshEvent;
import com.mirotro.app_android.bean.CouponBean;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.person.mine.adapter.CouponListAdapter;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.data.Coupon;
import com.mirotro.appweb.messages.AttainCouponMsg;
import com.mirotro.appweb.messages.GetCouponMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponListFragment extends BaseFragment implements View.OnClickListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, NoDataRetryListener, NetworkRetryListener {
    private CouponListAdapter adapter;
    NetErrorView netErrorView;
    NoDataView noDataView;
    SmartRefreshLayout refreshLayout;
    private LoadingView loadingView;
    private ListView listView;
    LinearLayout receiveLayout;
    private LinearLayout selectAllLayout;
    ImageView selectAllImage;
    private TextView cancelView;
    TextView receiveButton;
    /**
     * The paging cursor sent with each request. 0 asks for the first page, and CouponListCallback
     * also reads it to decide between replacing and appending.
     */
    long couponTime;
    /**
     * True while the select-all control is on. onClick, updateSelectState and the long-press
     * listener set it, and CouponReceiveCallback reads it to leave edit mode after a select-all
     * claim.
     */
    boolean allSelected;
    /**
     * True only while a type 0 list is in multi-select mode. Only setEditMode assigns it, and
     * while it is true pull-to-refresh and load-more are off.
     */
    boolean editMode;
    /**
     * The backing list shared with the adapter. The callbacks and listeners change it in place, so
     * refreshAdapter must follow every change.
     */
    List<CouponBean> coupons = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.coupon_fragment_expired;
    }

    @Override
    public void init() {
        // The isRegistered check keeps EventBus from throwing on a second registration if init
        // runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        loadCoupons(true);
    }

    private void initViews() {
        // The loading, error and no-data views all attach to the same frame layout, so they share
        // one area over the list.
        this.loadingView = new LoadingView.Builder(getActivity(), (ViewGroup) this.rootView.findViewById(R.id.coupon_framelayout)).setText("加载中...").create();
        this.netErrorView = new NetErrorView.Builder(getActivity(), (ViewGroup) this.rootView.findViewById(R.id.coupon_framelayout)).setRetryNetWorkImpl(this).create();
        this.noDataView = new NoDataView.Builder(getActivity(), (ViewGroup) this.rootView.findViewById(R.id.coupon_framelayout)).setRetryNoDataImpl(this).create();
        this.noDataView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));
        this.refreshLayout = (SmartRefreshLayout) this.rootView.findViewById(R.id.coupon_smartrefreshlayout);
        this.listView = (ListView) this.rootView.findViewById(R.id.coupon_listview);
        this.refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
        this.refreshLayout.setOnLoadmoreListener((com.scwang.smartrefresh.layout.listener.OnLoadmoreListener) this);
        this.receiveLayout = (LinearLayout) this.rootView.findViewById(R.id.coupon_receive_layout);
        this.selectAllLayout = (LinearLayout) this.rootView.findViewById(R.id.coupon_all_select);
        this.selectAllImage = (ImageView) this.rootView.findViewById(R.id.coupon_all_select_image);
        this.cancelView = (TextView) this.rootView.findViewById(R.id.coupon_cancel);
        this.receiveButton = (TextView) this.rootView.findViewById(R.id.coupon_receive);
        this.selectAllLayout.setOnClickListener(this);
        this.cancelView.setOnClickListener(this);
        this.receiveButton.setOnClickListener(this);
        // The bottom bar stays hidden until a long press enters edit mode.
        this.receiveLayout.setVisibility(View.GONE);
        this.listView.setOnItemClickListener(new CouponItemClickListener(this));
        this.listView.setOnItemLongClickListener(new CouponItemLongClickListener(this));
    }

    private void loadCoupons(boolean isShowLoading) {
        // Pull-to-refresh and load-more pass null here, so only the first load and the retries
        // hand a loading overlay to the callback.
        LoadingView loadingView = null;
        if (isShowLoading) {
            this.loadingView.getTextView().setText("加载中...");
            loadingView = this.loadingView;
        }
        GetCouponMsg msg = new GetCouponMsg();
        msg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        // When the "type" argument is missing the default is -1, which matches none of the type
        // checks in this class.
        msg.getType = getArguments().getInt("type", -1);
        msg.couponTime = this.couponTime;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new CouponListCallback(this, loadingView));
    }

    /**
     * Creates the adapter on the first call and binds it to the live coupons list, so later calls
     * only need notifyDataSetChanged. The row-button listener is attached only at creation.
     */
    final void refreshAdapter() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
            return;
        }
        this.adapter = new CouponListAdapter(getActivity(), this.coupons, getArguments().getInt("type", -1));
        this.listView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new CouponReceiveClickListener(this));
    }

    /**
     * Sends every given coupon's id in one claim request. The same list goes to
     * CouponReceiveCallback so those entries can be removed locally after success, and the loading
     * overlay is always used here.
     */
    void receiveCoupons(List<Coupon> list) {
        ArrayList<String> stringList = new ArrayList<>();
        for (Coupon coupon : list) {
            stringList.add(coupon.couponId);
        }
        AttainCouponMsg attainCouponMsg = new AttainCouponMsg();
        attainCouponMsg.userId = SpUtil.get(getActivity(), "userId", "").toString();
        attainCouponMsg.couponIdList = stringList;
        HttpHelper.subscribe(HttpHelper.getInstance().request(attainCouponMsg), new CouponReceiveCallback(this, this.loadingView, list));
    }

    // Loads the next page, starting after the last loaded coupon.
    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // With nothing loaded there is no last coupon to page from, so the spinner is stopped and
        // no request is sent.
        if (this.coupons.isEmpty()) {
            refreshlayout.finishLoadmore();
            return;
        }
        // For example, if the last loaded coupon has couponTime 1500, the request sends 1500, and
        // because it is non-zero the callback appends the reply.
        this.couponTime = this.coupons.get(this.coupons.size() - 1).couponTime;
        loadCoupons(false);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // A cursor of 0 makes CouponListCallback clear the list before it adds the first page.
        this.couponTime = 0L;
        loadCoupons(false);
    }

    @Override
    public void retryNetWork() {
        // Both retry paths restart from the first page and show the loading overlay, unlike
        // pull-to-refresh.
        this.couponTime = 0L;
        loadCoupons(true);
    }

    @Override
    public void retryNoData() {
        this.couponTime = 0L;
        loadCoupons(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.coupon_all_select:
                // Select-all toggles the selection. With 8 coupons, turning it on marks all 8 and
                // puts the count 8 in parentheses on the button; turning it off clears every row
                // and drops the count.
                if (this.allSelected) {
                    this.receiveButton.setText("批量删除");
                    this.allSelected = false;
                    for (CouponBean couponBean : this.coupons) {
                        couponBean.setSelect(false);
                    }
                    this.selectAllImage.setImageResource(R.mipmap.pay_select_unselect);
                } else {
                    this.receiveButton.setText("批量删除(" + this.coupons.size() + ")");
                    this.allSelected = true;
                    for (CouponBean couponBean : this.coupons) {
                        couponBean.setSelect(true);
                    }
                    this.selectAllImage.setImageResource(R.mipmap.pay_select_select);
                }
                refreshAdapter();
                return;
            case R.id.coupon_cancel:
                // Cancel has an effect only for a type 0 list that is in edit mode.
                if (getArguments().getInt("type", -1) == 0 && this.editMode) {
                    this.receiveLayout.setVisibility(View.GONE);
                    setEditMode(false);
                    return;
                }
                return;
            case R.id.coupon_receive:
                // CouponBean objects go into a List<Coupon>, so CouponBean is a Coupon subtype,
                // and the same objects later let CouponReceiveCallback remove them from coupons.
                List<Coupon> receiveCouponList = new ArrayList<>();
                for (CouponBean couponBean : this.coupons) {
                    if (couponBean.isSelect()) {
                        receiveCouponList.add(couponBean);
                    }
                }
                // An empty selection sends no request and shows a toast instead.
                if (receiveCouponList.size() > 0) {
                    receiveCoupons(receiveCouponList);
                    return;
                } else {
                    ToastUtils.showShortToast(getActivity(), "请选择要领取的优惠券");
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Only type 0 lists respond, and any other type ignores the call. Entering or leaving edit
     * mode sets the flag on every row and clears all selections, and refresh and load-more stay
     * off while editing.
     */
    void setEditMode(boolean state) {
        if (getArguments().getInt("type", -1) == 0) {
            this.editMode = state;
            this.refreshLayout.setEnableRefresh(!state);
            this.refreshLayout.setEnableLoadmore(!state);
            for (CouponBean couponBean : this.coupons) {
                couponBean.setEdit(state);
                couponBean.setSelect(false);
            }
            refreshAdapter();
        }
    }

    /**
     * Counts the selected rows to relabel the button, then sets the select-all icon and flag. It
     * returns true only when no row is unselected, which includes an empty list. For example, 3 of
     * 5 selected puts 3 on the button and returns false.
     */
    final boolean updateSelectState() {
        int selectNum = 0;
        for (CouponBean couponBean : this.coupons) {
            if (couponBean.isSelect()) {
                selectNum++;
            }
        }
        if (selectNum == 0) {
            this.receiveButton.setText("批量删除");
        } else {
            this.receiveButton.setText("批量删除(" + selectNum + ")");
        }
        for (CouponBean couponBean : this.coupons) {
            if (!couponBean.isSelect()) {
                this.selectAllImage.setImageResource(R.mipmap.pay_select_unselect);
                this.allSelected = false;
                return false;
            }
        }
        this.selectAllImage.setImageResource(R.mipmap.pay_select_select);
        this.allSelected = true;
        return true;
    }

    /**
     * EventBus delivers this on the main thread. Only type 1 tabs react, reloading from the first
     * page without the overlay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCouponRefreshEvent(CouponRefreshEvent couponEvent) {
        if (couponEvent.isRefresh() && getArguments().getInt("type", -1) == 1) {
            this.couponTime = 0L;
            loadCoupons(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the registration in init, so a destroyed view no longer
        // receives events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
