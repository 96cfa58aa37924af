/*
 * After a successful avatar upload, it marks PersonDetailAty as changed, loads the new avatar into
 * the portrait image, and posts RefreshEvent(true) on the default EventBus so subscribers can
 * reload.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.http.RxSubscriber;
import com.mirotro.app_android.util.ImageLoader;
import com.mirotro.app_android.util.ImageUrlUtil;
import com.mirotro.app_android.event.RefreshEvent;
import com.mirotro.app_android.widget.LoadingView;
import com.mirotro.appweb.messages.UpdateAvatarMsgRsp;

import org.greenrobot.eventbus.EventBus;

class AvatarUploadCallback extends RxSubscriber {

    final PersonDetailAty activity;

    AvatarUploadCallback(PersonDetailAty activity, LoadingView loadingView) {
        super(loadingView);
        this.activity = activity;
    }

    @Override
    protected void onSuccess(Object o) {
        // DetailBackClickListener reads infoChanged and reports it as "refresh" when the screen
        // closes.
        activity.infoChanged = true;
        UpdateAvatarMsgRsp updateAvatarMsgRsp = (UpdateAvatarMsgRsp) o;
        ImageLoader.loadImage(activity, activity.portraitImage, ImageUrlUtil.getImageUrl(updateAvatarMsgRsp.avatar));
        EventBus.getDefault().post(new RefreshEvent(true));
    }

}
