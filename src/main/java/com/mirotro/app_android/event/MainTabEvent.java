/*
 * Event carrying a main-tab type as a public int.
 */
package com.mirotro.app_android.event;

public class MainTabEvent {
	public MainTabEvent(int type){
		this.type=type;
	}
	public int type;

}
