/*
 * Starts the mall every time this tab is shown: once from init and again whenever onHiddenChanged
 * reports it visible. With a stored userId it first requests that user's password and mobile
 * number and hands the reply to MallSsoCallback; without one it starts MallWebActivity at once,
 * with an empty title and a from extra naming this fragment.
 */
package com.mirotro.app_android.community2;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.mirotro.app_android.R;
import com.mirotro.app_android.activity.BaseFragment;
import com.mirotro.app_android.http.HttpHelper;
import com.mirotro.app_android.util.SpUtil;
import com.mirotro.app_android.widget.MallWebActivity;
import com.mirotro.appweb.messages.GetPasswordAndMobileNoMsg;

public class MallFragment extends BaseFragment{
    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_new1;
    }
    @Override
    public void init() {
        openMall();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            setStatusBar();
            openMall();
        }
    }

    private void openMall(){
        String userId = SpUtil.get(getActivity(), "userId", "").toString();
        // SpUtil.get defaults to an empty string, so a missing key and a logged-out state take the
        // same branch.
        if(!TextUtils.isEmpty(userId)){
            fetchPasswordAndMobile(userId);
        }else{
            Intent intent = new Intent(getActivity(), MallWebActivity.class);
            intent.putExtra("from","fromMallFragment");
            intent.putExtra("title","");
            intent.putExtra("url","http://shop.example/");
            startActivity(intent);
        }
    }

    /**
     * Fetches the password and mobile number of the given user.
     */
    private void fetchPasswordAndMobile(String userId) {
        GetPasswordAndMobileNoMsg msg = new GetPasswordAndMobileNoMsg();
        msg.userId = userId;
        HttpHelper.subscribe(HttpHelper.getInstance().request(msg), new MallSsoCallback(MallFragment.this));
    }

    @Override
    public void setStatusBar() {
        // Window.setStatusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            getActivity().getWindow().
                    setStatusBarColor(
                            getResources().getColor(R.color.status_bar_color));
        }
    }
}
