/*
 * Events that innerad reports to giftmanager; only onad_show leads to a reward there.
 */
package com.giftpackage;

public interface ad_callback {
	public void onad_click();
	public void onad_close();
	public void onad_show();
}
