/*
 * FileProvider subclass that adds no behaviour of its own.
 */
package com.mirotro.app_android.update.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
