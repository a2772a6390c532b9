/*
 * AdGift uses is_ready to gate its button and calls show_ad when the reward is confirmed.
 */
package com.landarel.ads;

public interface MyAd {
	public boolean is_ready();
	public void onshow();
	public void onfail();
	public void onclose();
	public void onclick();
	public void loadad();
	public void show_ad();
}
