/*
 * Event holding one boolean login flag, fixed when it is constructed.
 */
package com.mirotro.app_android.event;

public class ListRefreshEvent {

	private boolean isLogin;

	public ListRefreshEvent(boolean isLogin) {
		this.isLogin = isLogin;
	}

}
