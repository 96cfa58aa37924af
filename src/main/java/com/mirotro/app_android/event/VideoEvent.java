/*
 * Event wrapping an arbitrary object payload, returned unchanged by getData.
 */
package com.mirotro.app_android.event;

public class VideoEvent {

	public Object getData() {
		return value;
	}

	private Object value;

	public VideoEvent(Object value)
	{
		this.value=value;
	}
}
