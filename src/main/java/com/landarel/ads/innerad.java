/*
 * MyAd implementation whose methods all do nothing.
 */
package com.landarel.ads;

import android.app.Activity;

public class innerad implements MyAd {
	private Activity ins;
	/**
	 * Nothing assigns this field, so it stays false and an AdGift using this class never shows its
	 * button.
	 */
	private boolean is_ready;
	public innerad(Activity act)
	{
		ins = act;
		init();
	}
	private void init()
	{
	}
	public void load_ad()
	{
	}
	public void onDestroy()
	{
	}
	public boolean is_ready()
	{
		return is_ready;
	}
	@Override
	public void loadad() {
		
	}
	@Override
	public void show_ad() {
		
	}
	@Override
	public void onshow() {

	}
	@Override
	public void onfail() {

	}
	@Override
	public void onclose() {

	}
	@Override
	public void onclick() {

	}
}
