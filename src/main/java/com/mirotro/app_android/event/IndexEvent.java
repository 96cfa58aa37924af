/*
 * Event carrying a single public int index to listeners.
 */
package com.mirotro.app_android.event;

public class IndexEvent {
	public int index;

	public IndexEvent(int index) {
		this.index = index;
	}
}
