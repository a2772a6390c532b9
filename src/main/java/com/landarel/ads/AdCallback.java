/*
 * Callback pair with one method for success and one for failure.
 */
package com.landarel.ads;

public interface AdCallback{
	public void onsuccess();
	public void onfail();
}
