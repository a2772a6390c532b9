/*
 * Video ad events that common relays to each callback added with set_adc.
 */
package com.mmf;

public interface adcallback {
	public void onAdClick();
	public void onAdShow();
	public void onAdFailed();
	public void onAdClose();
	public void onAdReady();
}
