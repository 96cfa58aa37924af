package com.mirotro.app_android.event;

/**
 * Event carrying a single boolean state flag.
 */
public class StateFlagEvent
{
	private boolean state;

	public StateFlagEvent(boolean state)
	{
		this.state = state;
	}

	public boolean isState()
	{
		return state;
	}
}
