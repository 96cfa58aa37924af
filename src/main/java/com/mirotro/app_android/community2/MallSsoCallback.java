package com.mirotro.app_android.community2;

import android.content.Intent;
import android.net.Uri;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.widget.MallWebActivity;
import com.mirotro.appweb.messages.GetPasswordAndMobileNoMsgRsp;

/**
 * Opens the mall signed in: the user's mobile number and password are posted to the mall over
 * https as a form body, out of its address. Without a reply the mall opens as a guest.
 */
class MallSsoCallback extends RxSubscriber {
    final MallFragment fragment;

    MallSsoCallback(MallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object obj) {
        if (fragment.getActivity() == null) {
            return;
        }
        String url = "http://shop.example/";
        String postData = null;
        if (obj instanceof GetPasswordAndMobileNoMsgRsp) {
            GetPasswordAndMobileNoMsgRsp rsp = (GetPasswordAndMobileNoMsgRsp) obj;
            url = "https://shop.example/";
            postData = new Uri.Builder().appendQueryParameter("mobileNo", rsp.mobileNo + "")
                    .appendQueryParameter("password", rsp.password + "").build().getEncodedQuery();
        }
        Intent intent = new Intent(fragment.getActivity(), MallWebActivity.class);
        intent.putExtra("from", "fromMallFragment");
        intent.putExtra("title", "");
        intent.putExtra("url", url);
        intent.putExtra("postData", postData);
        fragment.startActivity(intent);
    }
}
