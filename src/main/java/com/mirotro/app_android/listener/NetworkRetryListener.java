/*
 * Single-method callback interface; retryNetWork takes no arguments and returns nothing.
 */
package com.mirotro.app_android.listener;

public interface NetworkRetryListener {
    void retryNetWork();
}
