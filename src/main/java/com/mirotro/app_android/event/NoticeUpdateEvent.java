/*
 * Event carrying an int notice state to listeners.
 */
package com.mirotro.app_android.event;

public class NoticeUpdateEvent {

	private int state;

	public NoticeUpdateEvent(int state) {
		this.state = state;
	}

	public int getState() {
		return state;
	}
}
