package com.mirotro.app_android.model;

public class OrderDeleteEvent {


	public int getCount() {
		throw null;
	}
}
