/*
 * Single-method callback that delivers one String result through onResult.
 */
package com.mirotro.app_android.listener;

/**
 * 通用的字符串类型回调接口，String类型参数表示相应结果
 */
public interface StringCallback {
    void onResult(String code);
}
