/*
 * Event signalling whether the property coupon records should refresh.
 */
package com.mirotro.app_android.event;

public class PropertyCouponRecordEvent {

	private boolean isRefresh;

	public PropertyCouponRecordEvent(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	public boolean isRefresh() {
		return isRefresh;
	}
}
