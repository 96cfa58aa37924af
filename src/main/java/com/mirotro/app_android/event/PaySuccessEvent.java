/*
 * Event carrying a payment kind, read back through getType().
 */
package com.mirotro.app_android.event;

public class PaySuccessEvent {

	private int kind;

	public PaySuccessEvent(int kind) {
		this.kind = kind;
	}

	public int getType() {
		return kind;
	}
}
