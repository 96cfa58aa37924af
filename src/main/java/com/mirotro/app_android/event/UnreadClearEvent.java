/*
 * Event that collects bit flags with OR and tests them with a mask.
 */
package com.mirotro.app_android.event;

public class UnreadClearEvent {
	private int flags = 0;

	public void addFlag(int flag) {
		this.flags |= flag;
	}

	public boolean hasFlag(int flag) {
		// True only if every bit of flag is set: after addFlag(1) and addFlag(4), flags is 5, so
		// hasFlag(4) is true and hasFlag(6) is false.
		return (flags & flag) == flag;
	}
}
