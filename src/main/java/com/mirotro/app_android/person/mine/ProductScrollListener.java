/*
 * The go-to-top button shows only when scroll y passes the combined banner and header heights;
 * with 300 and 200, y 501 shows it and y 500 hides it.
 */
package com.mirotro.app_android.person.mine;

import android.view.View;

//滚动监听，控制置顶按钮
class ProductScrollListener implements View.OnScrollChangeListener {

    final ProductActivity activity;

    ProductScrollListener(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(View view, int x, int y, int oldx, int oldy) {

        int offset =  activity.banner.getHeight() + activity.headerInfoLayout.getHeight();

        if (y > offset) {
            activity.goTopButton.setVisibility(View.VISIBLE);
        } else {
            activity.goTopButton.setVisibility(View.GONE);
        }
    }

}
