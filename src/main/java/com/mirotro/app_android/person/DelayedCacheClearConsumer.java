/*
 * Runs when the one-second timer started by StoragePermissionConsumer after a denied permission
 * fires, and clears the SettingActivity cache through that parent.
 */
package com.mirotro.app_android.person;

import com.mirotro.app_android.util.CacheUtil;

class DelayedCacheClearConsumer implements io.reactivex.functions.Consumer<Long> {

    final StoragePermissionConsumer parent;

    DelayedCacheClearConsumer(StoragePermissionConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        CacheUtil.clearCache(parent.activity);
    }

}
