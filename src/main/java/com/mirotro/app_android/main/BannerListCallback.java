package com.mirotro.app_android.main;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.LogUtils;
import com.mirotro.appweb.messages.GetBannerListMsgRsp;

/**
 * A non-empty bannerList replaces the stored banners. An empty list or a failure keeps them,
 * without a toast: the home screen works without the community's banners.
 */
class BannerListCallback extends RxSubscriber {
    final HomeFragment fragment;

    BannerListCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(Object response) {
        GetBannerListMsgRsp rsp = (GetBannerListMsgRsp) response;
        if (rsp.bannerList != null && rsp.bannerList.size() > 0 && fragment.getActivity() != null) {
            fragment.showBanners(rsp.bannerList);
        }
    }

    @Override
    public void onFailure(String message) {
        LogUtils.info("BannerListCallback", "" + message);
    }

    @Override
    public void onNetError() {
    }
}
