/*
 * The outcome of a purchase; common keeps the pending one in its static callback field.
 */
package com.mmf;

public interface paycallback {
	public void onsuccess();
	public void onfail();
}
