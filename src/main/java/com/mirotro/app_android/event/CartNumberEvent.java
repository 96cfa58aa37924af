/*
 * Event telling listeners whether to refresh the cart number.
 */
package com.mirotro.app_android.event;

public class CartNumberEvent {

	private boolean isRefresh;

	public CartNumberEvent(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	public boolean isRefresh() {
		return isRefresh;
	}
}
