/*
 * Base subscriber that ties one request's lifecycle to an optional LoadingView and turns failures
 * into toasts. The loading view is shown when the subscriber is constructed and removed on
 * completion or on any error path. Non-null values go to the subclass's onSuccess, while a null
 * value produces a parse-error toast instead. Errors are classified in this order: HttpException,
 * then no network connection, then a timeout or connect failure, then a JSON syntax error, then
 * anything else.
 */
package com.mirotro.app_android.http;

import android.util.Log;

import com.bumptech.glide.load.HttpException;
import com.google.gson.JsonSyntaxException;
import com.mirotro.app_android.base.BaseApplication;
import com.mirotro.app_android.util.LogUtils;
import com.mirotro.app_android.util.NetworkUtil;
import com.mirotro.app_android.util.ToastUtils;
import com.mirotro.app_android.widget.LoadingView;

import rx.Subscriber;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

/**
 *
 * 自定义Subscriber基类
 *
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private LoadingView loadingView;

    public RxSubscriber(){

    }

    /**
     * Shows the loading view at once, so the subscriber should be created just before the request
     * is subscribed.
     */
    public RxSubscriber(LoadingView loadingView){
        this.loadingView = loadingView;
        if(loadingView!=null){
            this.loadingView.addLoadingView();
        }
    }

    @Override
    public void onCompleted() {
        if(loadingView!=null){
            loadingView.removeLoadingView();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            httpException.getStatusCode();
            onFailure("网络错误"+httpException.getStatusCode());
            LogUtils.error("RxSubscriber","Message: "+e.getMessage());
        } else {
            // Connectivity is checked before the exception type, so a timeout that happens while
            // offline is reported through onNetError, not as a timeout.
            if(!NetworkUtil.isNetworkConnected(BaseApplication.getAppContext())){
                if(this.loadingView!=null){
                    this.loadingView.removeLoadingView();
                }
                onNetError();
            }else if(e instanceof java.util.concurrent.TimeoutException
                    || e instanceof SocketTimeoutException
                    || e instanceof ConnectException){
                onFailure("连接超时");
            }else if(e instanceof JsonSyntaxException){
                onFailure("Json解析错误");
            }else{
                onFailure("未知错误:"+e.getMessage());
            }

        }
    }

    public void onFailure(String message) {
        if(this.loadingView!=null){
            this.loadingView.removeLoadingView();
        }
        Log.e("aaa","message: "+message);
        ToastUtils.showShortToast(BaseApplication.getAppContext(), "" + message);
    }

    /**
     * A null value, such as HttpHelper emits when a reply cannot be parsed, never reaches
     * onSuccess; the loading view is still removed by the onCompleted that follows.
     */
    @Override
    public void onNext(T t) {
        if(t==null){
            ToastUtils.showToastForced(BaseApplication.getAppContext(),"网络请求成功,但解析出错");
        }else{
            onSuccess(t);
        }
    }

    protected abstract void onSuccess(T response);

    /**
     * Only shows a toast; when reached from onError, the loading view has already been removed
     * there.
     */
    public void onNetError() {
        ToastUtils.showShortToast(BaseApplication.getAppContext(),"亲,网络不给力,请检查网络连接状态");
    }
}
