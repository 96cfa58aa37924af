/*
 * Title-bar screen that shows the no-data overlay and takes its title from the "title" intent
 * extra.
 */
package com.mirotro.app_android.activity;

import com.mirotro.app_android.R;

public class TextActivity extends BaseHeadActivity{
    @Override
    public int getLayoutResource() {
        return R.layout.activity_text;
    }

    @Override
    protected void setContentView() {
        initView();
    }

    @Override
    protected void setTitlebarView() {
       // Appending "" makes the extra a String; a missing extra shows as the text null.
       titleBarView.setTitleBarText(getIntent().getStringExtra("title")+"") ;
    }

    private void initView() {
        noDataView.addNoDataView();
    }


}
