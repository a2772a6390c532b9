// Stand-in for the ad network: no network and no pictures. A video ad is ready as soon as it is loaded,
// showing it reports shown then closed; an interstitial is only logged. A player's click on the last video
// ad is clickAD(), which only a test calls.
package com.theKezi;

import android.os.Handler;
import android.util.Log;

public class decode {
	private static final String TAG = "theKezi";
	private static ADType type;
	private static ADListener video;
	private static boolean loaded;

	public static void initAdd(ADType adType, Handler handler, int position) {
		type = adType;
		Log.i(TAG, "init " + adType);
	}

	public static void autoShowAD() {
		Log.i(TAG, "auto show " + type);
	}

	public static void loadVideoAD(ADListener listener) {
		video = listener;
		loaded = true;
		Log.i(TAG, "video loaded");
		listener.onAdReady();
	}

	public static void showVideoAD() {
		if (loaded) {
			loaded = false;
			Log.i(TAG, "video shown");
			video.onAdShow();
			video.onAdClose();
		}
	}

	public static void clickAD() {
		if (video != null) {
			video.onAdClick();
		}
	}

	public static void showInterstitialAD() {
		Log.i(TAG, "interstitial shown");
	}
}
