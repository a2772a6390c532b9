// Stand-in for the ad network's video ad listener.
package com.theKezi;

public interface ADListener {
	void onAdReady();

	void onAdShow();

	void onAdClick();

	void onAdClose();
}
