/*
 * Callback for a click on a list item, given the clicked view and its position.
 */
package com.mirotro.app_android.listener;

import android.view.View;

/**
 * Item单击事件监听
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
