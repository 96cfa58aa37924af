/*
 * Event carrying one int position, fixed at construction and returned unchanged by getPosition.
 */
package com.mirotro.app_android.event;

public class OrderDeleteEvent {


	private int position;

	public OrderDeleteEvent(int position) {
		this.position = position;
	}

	public int getPosition() {
		return position;
	}
}
