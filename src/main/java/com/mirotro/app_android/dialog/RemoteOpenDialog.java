/*
 * Shows a dialog that lists the access rights stored on the device and, when one is tapped, sends
 * a remote door-open request for its devices. On create it loads the rights from the local
 * database into the list and reads the RODDistance system parameter. Only when that value is above
 * zero does it start continuous location updates and show a loading banner. The location listener
 * stores the latest successful fix, and the item click compares that fix with the first device's
 * stored coordinates before sending the request. A successful response passes the generated
 * request identifier to the caller's callback, and dismissing the dialog stops and destroys the
 * location client.
 */
package com.mirotro.app_android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirotro.app_android.R;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.entity.AccessRightBean2;
import com.mirotro.app_android.entity.DeviceBean;
import com.mirotro.app_android.entity.SysParamBean2;
import com.mirotro.app_android.gen.AccessDeviceBeanDao;
import com.mirotro.app_android.gen.AccessRightBeanDao;
import com.mirotro.app_android.gen.DaoSession;
import com.mirotro.app_android.listener.StringCallback;
import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.LogUtils;
import com.mirotro.app_android.util.GeoUtil;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.visitor.adapter.AccessRightAdapter;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.appweb.messages.RemoteOpenDoorMsg;
import com.mirotro.appweb.messages.RemoteOpenDoorMsgRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class RemoteOpenDialog extends Dialog implements View.OnClickListener {

    private String TAG = "RemoteOpenDialog";

    private Context context;
    private ListView listView;
    private TextView tvCancel, tvLocationText;
    private SmartRefreshLayout smartRefreshLayout;
    private NoDataView noDataView;
    private AccessRightAdapter remoteAdapter;

    //DB
    private DaoSession daoSession;
    private AccessRightBeanDao accessRightBeanDao;
    private AccessDeviceBeanDao accessDeviceBeanDao;
    /**
     * Filled once by initLocalData and handed to the adapter, so a click position indexes the same
     * list the adapter shows.
     */
    private List<AccessRightBean2> accessRightBeanList = new ArrayList<>();

    private StringCallback onDoorRefreshListener;
    /**
     * Holds the identifier of the latest request; the success handler reads this field rather than
     * a local copy, so it reports whichever identifier was generated last.
     */
    private String uuid;

    private LinearLayout locationLayout;

    /**
     * Range limit read from the RODDistance parameter. It stays 0 when the parameter is missing or
     * empty, and 0 turns off both location updates and the range check.
     */
    private double distance; //开门范围
    private double userLongitude, doorLongitude;  //经度
    private double userLatitude, doorLatitude; //纬度

    /**
     * The callback receives the request identifier after a successful open; when it is null,
     * success is silent.
     */
    public RemoteOpenDialog(@NonNull Context context, StringCallback onDoorRefreshListener) {
        super(context, R.style.commom_custom_dialog);
        this.context = context;
        this.onDoorRefreshListener = onDoorRefreshListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_remote_open_layout);

        locationLayout = (LinearLayout) findViewById(R.id.location_loading_layout);
        tvLocationText = (TextView) findViewById(R.id.location_loading_text);
        // The empty view is built before initLocalData runs, because that method adds or removes
        // it.
        noDataView = new NoDataView.Builder(context, (ViewGroup) findViewById(R.id.dialog_remote_fragment_layout)).create();
        noDataView.getLayout().setBackgroundColor(context.getResources().getColor(R.color.gray_bg));
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.dialog_remote_smartfreshlayout);
        // Pull-to-refresh and load-more are both disabled, since the list is filled only once from
        // the database.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        listView = (ListView) findViewById(R.id.dialog_remote_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                daoSession = BaseApplication.getInstance().getDaoSession();
                accessDeviceBeanDao = daoSession.getAccessDeviceBeanDao();

                // Only the first id of the comma-separated list places the door; for "12,15"
                // device 12 is looked up. A value with no comma still splits into one element, so
                // split[0] exists.
                String[] split = accessRightBeanList.get(position).deviceIds.split(",");
                List<DeviceBean> accessDeviceBeanList = accessDeviceBeanDao.queryBuilder().where(AccessDeviceBeanDao.Properties.deviceId.eq(split[0])).list();
                // With no matching device row, doorLongitude/doorLatitude are set to 0.
                if (accessDeviceBeanList != null && accessDeviceBeanList.size() > 0) {
                    doorLongitude = accessDeviceBeanList.get(0).longitude;
                    doorLatitude = accessDeviceBeanList.get(0).latitude;
                } else {
                    doorLongitude = 0;
                    doorLatitude = 0;
                }

                // userLongitude/userLatitude stay 0 until the first location callback arrives. A click
                // before that measures from (0, 0).
                double doorDistance = GeoUtil.calculateDistance(userLongitude, userLatitude, doorLongitude, doorLatitude) * 1000;

                // The limit applies only when it is configured. With RODDistance 50 and a scaled
                // distance of 73.2, the toast shows and no request is sent; with no limit, any
                // distance passes.
                if (distance > 0 && doorDistance > distance) {
                    ToastUtils.showShortToast(context, "超出开门限制距离!");
                    return;
                }

                // The request is sent before the dialog closes, and the response arrives after the
                // dismiss that also stops location updates.
                remoteDoor(accessRightBeanList.get(position));
                dismiss();
            }
        });
        tvCancel = (TextView) findViewById(R.id.dialog_remote_cancel);
        tvCancel.setOnClickListener(this);

        // This runs after listView and noDataView exist, since it sets the adapter and toggles the
        // empty view.
        initLocalData();

        //开门距离限制
        List<SysParamBean2> sysParamBeanList = BaseApplication.getInstance().getDaoSession().getSysParamBeanDao().loadAll();
        if (sysParamBeanList != null && sysParamBeanList.size() > 0) {
            for (SysParamBean2 sysParamBean : sysParamBeanList) {
                // Every row is scanned, so if several rows carry RODDistance the last one with a
                // non-empty value wins.
                if (sysParamBean.paramCode.equals("RODDistance")) {
                    if (!TextUtils.isEmpty(sysParamBean.paramValue))
                        distance = Double.parseDouble(sysParamBean.paramValue);
                }
            }
        }

        // initLocation must run before startLocation, which uses the client and option it creates.
        // The banner stays visible until the first successful fix hides it.
        if (distance > 0) {
            initLocation();
            startLocation();
            locationLayout.setVisibility(View.VISIBLE);
        } else {
            locationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Appends every stored access right to the shared list. On the first call it attaches a new
     * adapter, otherwise it refreshes the existing one, and it shows the empty view when the table
     * has no rows.
     */
    private void initLocalData() {
        daoSession = BaseApplication.getInstance().getDaoSession();
        accessRightBeanDao = daoSession.getAccessRightBeanDao();
        accessRightBeanList.addAll(accessRightBeanDao.loadAll());

        if (accessRightBeanList != null && accessRightBeanList.size() > 0) {
            noDataView.removeNoDataView();
            if (remoteAdapter == null) {
                //设置listview的适配器
                remoteAdapter = new AccessRightAdapter(context, accessRightBeanList);
                listView.setAdapter(remoteAdapter);
            } else {
                remoteAdapter.notifyDataSetChanged();
            }
        } else {
            noDataView.addNoDataView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_remote_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    //远程开门
    private void remoteDoor(AccessRightBean2 accessRightBean) {
        RemoteOpenDoorMsg remoteOpenDoorMsg = new RemoteOpenDoorMsg();
        remoteOpenDoorMsg.userId = SpUtil.get(context, "userId", "").toString();
        remoteOpenDoorMsg.identifier = UUID.randomUUID() + "";
        uuid = remoteOpenDoorMsg.identifier;
        remoteOpenDoorMsg.deviceIds = accessRightBean.deviceIds;

        HttpHelper.subscribe(HttpHelper.getInstance().request(remoteOpenDoorMsg), new RxSubscriber() {
            @Override
            protected void onSuccess(Object o) {
                RemoteOpenDoorMsgRsp remoteOpenDoorMsgRsp = (RemoteOpenDoorMsgRsp) o;
                // Only status 1 counts as success; any other status or a null response leaves the
                // callback uncalled.
                if (remoteOpenDoorMsgRsp != null && remoteOpenDoorMsgRsp.status == 1) {
                    if (onDoorRefreshListener != null)
                        onDoorRefreshListener.onResult(uuid);
                }
            }
        });
    }


    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private AMapLocationListener mLocationListener;

    //初始化定位
    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(context.getApplicationContext());
        // locationListener is set when the object is constructed, so it already exists when this
        // method registers it.
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Receives repeated fixes for as long as the client runs. On success it hides the banner and
     * stores the coordinates; on failure it changes the banner text and keeps the previous
     * coordinates. In both cases the assembled report is only logged.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                StringBuffer sb = new StringBuffer();
                //错误码等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + location.getLocationType() + "\n");
                    sb.append("经    度    : " + location.getLongitude() + "\n");
                    sb.append("纬    度    : " + location.getLatitude() + "\n");
                    sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + location.getProvider() + "\n");

                    sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + location.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + location.getSatellites() + "\n");
                    sb.append("国    家    : " + location.getCountry() + "\n");
                    sb.append("省            : " + location.getProvince() + "\n");
                    sb.append("市            : " + location.getCity() + "\n");
                    sb.append("城市编码 : " + location.getCityCode() + "\n");
                    sb.append("区            : " + location.getDistrict() + "\n");
                    sb.append("区域 码   : " + location.getAdCode() + "\n");
                    sb.append("地    址    : " + location.getAddress() + "\n");
                    sb.append("地    址    : " + location.getDescription() + "\n");
                    sb.append("兴趣点    : " + location.getPoiName() + "\n");

                    locationLayout.setVisibility(View.GONE);

                    // Only a successful fix updates the coordinates used by the distance check.
                    userLongitude = location.getLongitude();
                    userLatitude = location.getLatitude();
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + location.getErrorCode() + "\n");
                    sb.append("错误信息:" + location.getErrorInfo() + "\n");
                    sb.append("错误描述:" + location.getLocationDetail() + "\n");
                    tvLocationText.setText("定位失败");
                }
                sb.append("***定位质量报告***").append("\n");
                // The quality report is appended for both outcomes, after the success or failure
                // section.
                sb.append("* WIFI开关：").append(location.getLocationQualityReport().isWifiAble() ? "开启" : "关闭").append("\n");
                sb.append("* GPS状态：").append(getGPSStatusString(location.getLocationQualityReport().getGPSStatus())).append("\n");
                sb.append("* GPS星数：").append(location.getLocationQualityReport().getGPSSatellites()).append("\n");
                sb.append("****************").append("\n");

                String result = sb.toString();
                LogUtils.info(TAG, "result: " + result);

            } else {
                LogUtils.info(TAG, "定位失败，loc is null");
            }
        }
    };

    /**
     * Created in initLocation only when a range limit is configured, so it stays null otherwise;
     * dismiss and destroyLocation check for null to cover that case.
     */
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        // Requests continuous high-accuracy updates every 2000 ms with a 30000 ms network timeout,
        // with the address included. setOnceLocation(false) keeps updates coming until
        // stopLocation.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000L);
        mOption.setInterval(2000L);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is a static call, so it sets the protocol for the location library
        // as a whole rather than for this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);

        return mOption;
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Maps the GPS status codes 0 to 4 from the quality report to log messages; any other code
     * yields an empty string.
     */
    private String getGPSStatusString(int statusCode) {
        String str = "";
        switch (statusCode) {
            case 0:
                str = "GPS状态正常";
                break;
            case 1:
                str = "手机中没有GPS Provider，无法进行GPS定位";
                break;
            case 2:
                str = "GPS关闭，建议开启GPS，提高定位质量";
                break;
            case 3:
                str = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
                break;
            case 4:
                str = "没有GPS定位权限，建议开启gps定位权限";
                break;
        }
        return str;
    }

    //取消定位
    private void destroyLocation() {
        // Clearing both fields after onDestroy makes a second call do nothing.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void dismiss() {
        // Updates are stopped before the client is destroyed, and both steps are skipped when no
        // client was created.
        super.dismiss();

        if (locationClient != null)
            locationClient.stopLocation();

        destroyLocation();
    }
}
