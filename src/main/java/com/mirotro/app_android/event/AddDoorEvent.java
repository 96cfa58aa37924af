/*
 * Event carrying whether adding a door succeeded.
 */
package com.mirotro.app_android.event;

public class AddDoorEvent {

	private boolean success;

	public AddDoorEvent(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
