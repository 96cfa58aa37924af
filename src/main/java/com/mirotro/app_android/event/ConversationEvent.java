/*
 * Event telling listeners whether the conversation view should refresh.
 */
package com.mirotro.app_android.event;

public class ConversationEvent {


	private boolean isRefresh;

	public ConversationEvent(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	public boolean isRefresh() {
		return isRefresh;
	}
}
