package com.mirotro.app_android.person;

import com.mirotro.app_android.util.CacheCleaner;

class DelayedCacheClearConsumer implements c.a.c.d_2<Long> {

    final StoragePermissionConsumer parent;

    DelayedCacheClearConsumer(StoragePermissionConsumer parent) {
        this.parent = parent;
    }

    @Override
    public void accept(Long aLong) throws Exception {
        // Runs once the delay ends. The Long value is ignored and the activity's cache is cleaned.
        new CacheCleaner(parent.activity).clean();
    }

}
