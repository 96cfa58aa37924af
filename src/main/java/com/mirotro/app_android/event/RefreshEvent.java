/*
 * Event carrying whether the user is logged in.
 */
package com.mirotro.app_android.event;

public class RefreshEvent {

	private boolean isLogin;

	public RefreshEvent(boolean isLogin) {
		this.isLogin = isLogin;
	}

	public boolean isLogin() {
		return isLogin;
	}
}
