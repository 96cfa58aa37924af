/*
 * Event carrying a single boolean login flag, set once at construction.
 */
package com.mirotro.app_android.event;

public class NoticeEvent {

	private boolean isLogin;

	public NoticeEvent(boolean isLogin) {
		this.isLogin = isLogin;
	}

}
