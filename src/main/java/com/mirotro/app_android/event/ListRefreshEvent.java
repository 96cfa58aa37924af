package com.mirotro.app_android.model;

public class ListRefreshEvent {

	private boolean isLogin;

	public ListRefreshEvent(boolean isLogin) {
		this.isLogin = isLogin;
	}

}
