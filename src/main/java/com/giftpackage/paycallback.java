/*
 * The outcome of watching the gift ad: success once it shows, failure on refusal.
 */
package com.giftpackage;

public interface paycallback {
	public void onsuccess();
	public void onfail();
}
