/*
 * Shows the signed-in user's access rights as a list and lets the user open doors remotely. init
 * builds the views, fills the list from the local database, then asks the server for fresh rights.
 * Pull-to-refresh and the retry buttons on the no-data and network-error views repeat that
 * request, and AccessRightCallback writes the result back into this fragment. A remote open sends
 * the chosen right's device ids with a new UUID; RemoteOpenDoorCallback then starts a 500 ms
 * polling subscription, which OpenDoorStatusCallback cancels once the door reports open. When the
 * RODDistance system parameter is positive, an AMap client keeps longitude and latitude updated
 * through LocationReportListener.
 */
package com.mirotro.app_android.visitor;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.AccessRightBean2;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.gen.AccessDeviceBeanDao;
import com.mirotro.app_android.gen.AccessRightBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.visitor.adapter.AccessRightAdapter;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.data.AccessRight;
import com.mirotro.appweb.messages.GetAccessRightMsg;
import com.mirotro.appweb.messages.GetOpenDoorStatusMsg;
import com.mirotro.appweb.messages.RemoteOpenDoorMsg;

import rx.Observable;
import rx.Subscription;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class RemoteFragment extends BaseFragment implements NoDataRetryListener, NetworkRetryListener, OnRefreshListener {
    private LoadingView loadingView;
    NoDataView noDataView;
    NetErrorView netErrorView;
    SmartRefreshLayout refreshLayout;
    ListView listView;
    AccessRightAdapter adapter;
    /**
     * The active status-polling subscription; replaced by startStatusPolling and cancelled by
     * OpenDoorStatusCallback or onDestroyView.
     */
    Subscription refreshSubscription;
    /**
     * UUID of the latest remote-open request, reused as the identifier of later status queries.
     */
    private String openDoorIdentifier;
    private DaoSession daoSession;
    AccessRightBeanDao accessRightDao;
    AccessDeviceBeanDao accessDeviceDao;
    /**
     * Written by LocationReportListener on each successful fix; both stay 0.0 until the first one
     * arrives.
     */
    double longitude;
    double latitude;
    double lastAccuracy;
    double lastAltitude;
    /**
     * Taken from the RODDistance system parameter; left at 0 it keeps location tracking off.
     */
    double distanceThreshold;
    /**
     * Log tag also used by LocationReportListener.
     */
    String tag = "RemoteFragment";
    /**
     * The list shown by the adapter; filled from the database in loadAccessRights and refilled in
     * place by AccessRightCallback.
     */
    List<AccessRightBean2> accessRightBeans = new ArrayList();
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    private AMapLocationClient privateLocationClient = null;
    private AMapLocationClientOption privateLocationOption = null;
    /**
     * Raw server rights from the last successful request; unlike accessRightBeans it is not filled
     * from the database at startup.
     */
    List<AccessRight> accessRights = new ArrayList();
    /**
     * Created with the fragment and attached to the private location client in initLocationClient.
     */
    AMapLocationListener locationListener = new LocationReportListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.remote_fragment;
    }

    @Override
    public void init() {
        // Order matters: loadAccessRights uses noDataView and listView, and requestAccessRights
        // uses loadingView, all of which initViews creates.
        this.initViews();
        this.loadAccessRights();
        // Cached rows are shown first, then a server request with the loading view replaces them.
        this.requestAccessRights(true);
        List<SysParamBean2> sysParamBeanList = BaseApplication.getInstance().getDaoSession().getSysParamBeanDao().loadAll();
        if (sysParamBeanList != null && sysParamBeanList.size() > 0) {
            // If several rows carry RODDistance, the last one with a non-empty value wins; empty
            // values are skipped.
            for (SysParamBean2 sysParamBean : sysParamBeanList) {
                if (sysParamBean.paramCode.equals("RODDistance") && !TextUtils.isEmpty(sysParamBean.paramValue)) {
                    this.distanceThreshold = Double.parseDouble(sysParamBean.paramValue);
                }
            }
        }

        // Location is only tracked when a remote-open distance is configured
        if (this.distanceThreshold > 0.0D) {
            this.initLocationClient();
            this.startLocating();
        }

    }

    private void initLocationClient() {
        // The application context keeps the long-lived client from holding a reference to the
        // activity.
        this.privateLocationClient = new AMapLocationClient(this.getActivity().getApplicationContext());
        this.privateLocationOption = this.createLocationOption();
        this.privateLocationClient.setLocationOption(this.privateLocationOption);
        this.privateLocationClient.setLocationListener(this.locationListener);
    }

    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // Continuous updates every 2 s (setOnceLocation false) in high-accuracy mode, with a 30 s
        // network timeout and address lookup; results go to locationListener.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000L);
        mOption.setInterval(2000L);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so the protocol is set on the class rather than on
        // mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    private void loadAccessRights() {
        this.daoSession = BaseApplication.getInstance().getDaoSession();
        this.accessRightDao = this.daoSession.getAccessRightBeanDao();
        this.accessDeviceDao = this.daoSession.getAccessDeviceBeanDao();
        // Appends rather than replaces; init calls this once, before any server result has
        // arrived.
        this.accessRightBeans.addAll(this.accessRightDao.loadAll());
        // An empty table shows the no-data view until the server request made in init answers.
        if (this.accessRightBeans != null && this.accessRightBeans.size() > 0) {
            this.noDataView.removeNoDataView();
            if (this.adapter == null) {
                this.adapter = new AccessRightAdapter(this.getActivity(), this.accessRightBeans);
                this.listView.setAdapter(this.adapter);
            } else {
                this.adapter.notifyDataSetChanged();
            }
        } else {
            this.noDataView.addNoDataView();
        }

    }

    private void initViews() {
        // All three overlay views attach to the same container, remote_fragment_layout.
        this.loadingView = (new LoadingView.Builder(this.getActivity(), (ViewGroup) this.rootView.findViewById(R.id.remote_fragment_layout))).setText("加载中...").create();
        this.netErrorView = (new NetErrorView.Builder(this.getActivity(), (ViewGroup) this.rootView.findViewById(R.id.remote_fragment_layout))).setRetryNetWorkImpl(this).create();
        this.noDataView = (new NoDataView.Builder(this.getActivity(), (ViewGroup) this.rootView.findViewById(R.id.remote_fragment_layout))).setRetryNoDataImpl(this).create();
        this.noDataView.getLayout().setBackgroundColor(this.getResources().getColor(R.color.gray_bg));
        this.refreshLayout = (SmartRefreshLayout) this.rootView.findViewById(R.id.reomte_fragment_smartfreshlayout);
        this.refreshLayout.setOnRefreshListener(this);
        this.listView = (ListView) this.rootView.findViewById(R.id.reomte_fragment_listview);
        this.listView.setOnItemClickListener(new DeviceItemClickListener(this));
    }

    final void startStatusPolling() {
        // Any earlier poller is cancelled first so only one polling subscription runs at a time.
        if (this.refreshSubscription != null && !this.refreshSubscription.isUnsubscribed()) {
            this.refreshSubscription.unsubscribe();
        }

        // Ticks every 500 ms
        Observable<Long> pollingObservable = Observable.interval(0L, 500L, TimeUnit.MILLISECONDS);
        // With an initial delay of 0 the first tick comes immediately; the subscription is kept so
        // later code can cancel it.
        this.refreshSubscription = pollingObservable.subscribe(new StatusPoller(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Polling and location updates are stopped when the view goes away, since both callbacks
        // write into this fragment's views and fields.
        if (this.refreshSubscription != null && !this.refreshSubscription.isUnsubscribed()) {
            this.refreshSubscription.unsubscribe();
        }

        if (this.privateLocationClient != null) {
            this.privateLocationClient.stopLocation();
        }

        // stopLocating destroys the client and nulls both fields, so a repeated call finds nothing
        // to do.
        this.stopLocating();
    }

    private void requestAccessRights(boolean showLoading) {
        LoadingView loading = null;
        // With showLoading false the callback is built with a null loading view; onRefresh uses
        // this path.
        if (showLoading) {
            this.loadingView.getTextView().setText("加载中...");
            loading = this.loadingView;
        }

        GetAccessRightMsg getAccessRightMsg = new GetAccessRightMsg();
        // A missing stored userId falls back to the empty-string default.
        getAccessRightMsg.userId = SpUtil.get(this.getActivity(), "userId", "").toString();
        getAccessRightMsg.forceRefresh = true;
        Observable observable = HttpHelper.getInstance().request(getAccessRightMsg);
        RxSubscriber subscriber = new AccessRightCallback(this, loading);
        HttpHelper.subscribe(observable, subscriber);
    }

    void requestRemoteOpenDoor(AccessRightBean2 accessRightBean) {
        RemoteOpenDoorMsg remoteOpenDoorMsg = new RemoteOpenDoorMsg();
        remoteOpenDoorMsg.userId = SpUtil.get(this.getActivity(), "userId", "").toString();
        // A fresh UUID per request; saving it overwrites any earlier one, so status queries always
        // follow the latest request.
        remoteOpenDoorMsg.identifier = "" + UUID.randomUUID();
        this.openDoorIdentifier = remoteOpenDoorMsg.identifier;
        remoteOpenDoorMsg.deviceIds = accessRightBean.deviceIds;
        Observable observable = HttpHelper.getInstance().request(remoteOpenDoorMsg);
        RemoteOpenDoorCallback callback = new RemoteOpenDoorCallback(this);
        HttpHelper.subscribe(observable, callback);
    }

    public void requestOpenDoorStatus() {
        GetOpenDoorStatusMsg getOpenDoorStatusMsg = new GetOpenDoorStatusMsg();
        getOpenDoorStatusMsg.userId = SpUtil.get(this.getActivity(), "userId", "").toString();
        // Before any remote open the field is null, and string concatenation then sends the text
        // "null".
        getOpenDoorStatusMsg.identifier = "" + this.openDoorIdentifier;

        Observable observable = HttpHelper.getInstance().request(getOpenDoorStatusMsg);
        OpenDoorStatusCallback callback = new OpenDoorStatusCallback(this);
        HttpHelper.subscribe(observable, callback);
    }

    @Override
    public void onRefresh(RefreshLayout layout) {
        // No loading overlay here; AccessRightCallback finishes the refresh header on both success
        // and network error.
        this.requestAccessRights(false);
    }

    @Override
    public void retryNetWork() {
        // Both retry views re-request with the loading overlay shown.
        this.requestAccessRights(true);
    }

    @Override
    public void retryNoData() {
        this.requestAccessRights(true);
    }

    private void startLocating() {
        // Requires initLocationClient to have run first, since the client is null until then; the
        // option is re-applied before each start.
        this.privateLocationClient.setLocationOption(this.privateLocationOption);
        this.privateLocationClient.startLocation();
    }

    /**
     * Turns an AMap GPS status code into a readable message; codes 0 to 4 each have one, and any
     * other code gives an empty string.
     */
    public static String describeGpsStatus(int statusCode) {
        String description = "";
        switch (statusCode) {
            case 0:
                description = "GPS状态正常";
                break;
            case 1:
                description = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                description = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                description = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                description = "没有GPS定位权限，建议开启gps定位权限";
        }

        return description;
    }

    private void stopLocating() {
        if (this.privateLocationClient != null) {
            // onDestroy releases the client; nulling the fields afterwards keeps a second call
            // from touching the destroyed client.
            this.privateLocationClient.onDestroy();
            this.privateLocationClient = null;
            this.privateLocationOption = null;
        }

    }
}
