/*
 * Base activity for screens with a title bar: it fills the common layout's FrameLayout with the
 * subclass layout and adds loading, network-error and no-data overlays. After that it calls the
 * two subclass hooks, content first and then title bar. It also offers shortcuts for starting
 * activities by class.
 */
package com.mirotro.app_android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mirotro.app_android.R;
import com.mirotro.app_android.listener.NetworkRetryListener;
import com.mirotro.app_android.listener.NoDataRetryListener;
import com.mirotro.app_android.util.LogUtils;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.app_android.widget.NetErrorView;
import com.mirotro.app_android.widget.NoDataView;
import com.mirotro.app_android.widget.TitleBarView;

/***
 * 带有头部标题页面的activity基类
 */
public abstract class BaseHeadActivity extends AppCompatActivity implements NetworkRetryListener, NoDataRetryListener {

    /**
     * Loading overlay built over rootLayout in onCreate; usable from the subclass hooks onward.
     */
    public LoadingView loadingView;
    public NetErrorView netErrorView;
    public NoDataView noDataView;
    public TitleBarView titleBarView;
    public View line;
    /**
     * Root view of the subclass layout, inflated from getLayoutResource().
     */
    public ViewGroup mViewGroup;
    public FrameLayout rootLayout;

    /**
     * Order matters: the overlays are built only after the subclass layout is in rootLayout, and
     * both hooks run last so they can use every field here.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.info("aaa", "=================== " + getClass().getName());
        //设置状态栏
        setStatusBarColor();
        //设置内容视图
        setContentView(R.layout.activity_common_layout);
        //初始化标题栏
        titleBarView = (TitleBarView) findViewById(R.id.common_base_titlebarview);
        line = findViewById(R.id.common_base_titlebar_line);
        //渲染子类layout
        mViewGroup = (ViewGroup) LayoutInflater.from(BaseHeadActivity.this).inflate(getLayoutResource(), null);

        //初始化frameLayout
        rootLayout = (FrameLayout) findViewById(R.id.common_base_framelayout);
        //添加子类layout到父布局中
        rootLayout.addView(mViewGroup);
        //初始化loadingView
        loadingView = new LoadingView.Builder(BaseHeadActivity.this, rootLayout).setText("加载中...").create();
        // This activity is the retry callback for both the error and no-data overlays; subclasses
        // override retryNetWork or retryNoData to react.
        netErrorView = new NetErrorView.Builder(this, rootLayout)
                .setRetryNetWorkImpl(this).create();

        noDataView = new NoDataView.Builder(this, rootLayout)
                .setRetryNoDataImpl(this).create();

        noDataView.getLayout().setBackgroundColor(getResources().getColor(R.color.gray_bg));
        //调用抽象方法，子类实现子类方法
        setContentView();
        setTitlebarView();
    }

    /**
     * Empty by default, so a retry tap does nothing unless a subclass overrides it.
     */
    @Override
    public void retryNetWork() {

    }

    @Override
    public void retryNoData() {

    }

    //获取子类布局资源ID
    public abstract int getLayoutResource();

    /**
     * The fixed colour is applied only on API 21 and above; older systems keep their default
     * status bar.
     */
    public void setStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(0x80666666);
        }
    }

    //初始化子类中的数据和控件
    protected abstract void setContentView();

    protected abstract void setTitlebarView();

    /**
     * Starts the target activity with no extras.
     */
    public void startActivity(Class<?> cls) {
        Intent i = new Intent(this, cls);
        startActivity(i);
    }

    /**
     * A null bundle is allowed and just adds no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Same as above but delivers the result to onActivityResult under requestCode.
     */
    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
}
