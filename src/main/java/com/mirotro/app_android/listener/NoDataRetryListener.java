/*
 * Single-method callback interface; retryNoData takes no arguments and returns nothing.
 */
package com.mirotro.app_android.listener;

public interface NoDataRetryListener {
    void retryNoData();
}
