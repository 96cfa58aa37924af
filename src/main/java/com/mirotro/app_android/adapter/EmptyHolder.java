/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.mirotro.app_android.adapter;

class EmptyHolder {
}
