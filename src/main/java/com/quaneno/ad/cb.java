/*
 * Callback contract with one method for success and one for failure.
 */
package com.quaneno.ad;

public interface cb{
	void onsuccess();
	void onfail();
}
