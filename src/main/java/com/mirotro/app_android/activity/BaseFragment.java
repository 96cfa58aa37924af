package com.mirotro.app_android.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mirotro.app_android.R;
import com.mirotro.app_android.util.LogUtils;

/***
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment {


    public View rootView;
    public Context context;


    /**
     * The container only supplies layout params; attachToRoot is false because the fragment
     * manager adds the view itself. init runs after rootView and context are set, so it can
     * look up views in rootView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogUtils.info("aaa", "=================== " + getClass().getName());
        //导入fragemt layout布局
        rootView = inflater.inflate(getLayoutId(), container, false);
        context=getContext();
        //设置手机顶部状态栏
        setStatusBar();
        //初始化数据
        init();
        return rootView;
    }

    public abstract void init();

    //获取子类布局资源
    public abstract int getLayoutId();


    //设置状态栏颜色为5.0版本以上
    public void setStatusBar() {
        // This colors the whole host activity's window, not just this fragment, and needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.status_bar_color));
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }
}
