/*
 * Acts on the storage permission result for SettingActivity. When it is granted, the code ensures
 * the notice sound file exists in external storage and then shows the notification dialog. When it
 * is denied, it shows a toast and clears the cache one second later.
 */
package com.mirotro.app_android.person;

import android.os.Environment;

import com.mirotro.app_android.util.FileUtil;
import com.mirotro.app_android.util.ToastUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

class StoragePermissionConsumer implements io.reactivex.functions.Consumer<Boolean> {

    final SettingActivity activity;

    StoragePermissionConsumer(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            File file = FileUtil.createFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/app_notice_tip.mp3", false);
            // The asset is copied only while the file is empty, so later grants reuse the existing
            // copy.
            if (file.length() == 0) {
                activity.copyAssetToFile("app_notice_tip.mp3", file.getAbsolutePath());
            }
            activity.showNotifyDialog();
        } else {
            ToastUtils.showShortToast(activity, "未授权存储卡的读写权限，请授权！");
            // Observable.timer emits on RxJava's computation scheduler by default, so the cache
            // clearing runs off the main thread.
            io.reactivex.Observable.timer(1L, TimeUnit.SECONDS).subscribe(new DelayedCacheClearConsumer(this));
        }
    }

}
