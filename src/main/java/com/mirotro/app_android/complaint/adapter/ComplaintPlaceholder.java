/*
 * Declares an empty package-private class that has no fields or methods.
 */
package com.mirotro.app_android.complaint.adapter;

class ComplaintPlaceholder {
}
