/*
 * Called by giftmanager each time its gift panel is dismissed, whichever button closed it.
 */
package com.giftpackage;

public interface close_callback {
	public void click();
}
