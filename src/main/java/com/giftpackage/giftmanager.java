/*
 * Gives an item for watching an ad instead of paying. show_gift_panel puts up a non-cancelable
 * dialog on the UI thread. Its watch button stores the pay callback and asks innerad for the gift
 * ad, and its refuse button fails the callback at once. When innerad reports the ad shown, the
 * stored callback succeeds once and the time is stamped, which starts the 60-second wait that
 * get_time reads.
 */
package com.giftpackage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;

import com.quaneno.ad.innerad;

public class giftmanager {
	private static final int WAIT_TIME = 60;
	private Activity act;
	private close_callback closecb;
	private innerad ad;
	private paycallback paycb;
	/**
	 * Set one full wait in the past. Since elapsedRealtime is never negative, get_time gives 0
	 * right after construction.
	 */
	private long last_gift_time = -WAIT_TIME * 1000L;

	public giftmanager(Activity ac, close_callback cb)
	{
		act = ac;
		closecb = cb;
		ad = new innerad(ac, new ad_callback() {
			@Override
			public void onad_click() {
			}

			@Override
			public void onad_close() {
			}

			@Override
			public void onad_show() {
				if (paycb != null) {
					// The callback is cleared before onsuccess runs, so a repeated show event
					// cannot reward the same request twice.
					paycallback cb = paycb;
					paycb = null;
					last_gift_time = SystemClock.elapsedRealtime();
					cb.onsuccess();
				}
			}
		});
	}

	public boolean get_is_ready()
	{
		return ad.get_is_ready();
	}

	public boolean get_is_free_now()
	{
		return get_time() <= 0;
	}

	public int get_time()
	{
		long left = WAIT_TIME * 1000L - (SystemClock.elapsedRealtime() - last_gift_time);
		// Rounds up to whole seconds: 1500 ms left gives 2, 1 ms gives 1, and nothing left gives
		// 0.
		return left > 0 ? (int) ((left + 999) / 1000) : 0;
	}

	public void show_gift_panel(final paycallback cb)
	{
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(act)
				.setMessage("观看一段小广告，即可免费获得该道具！")
				.setCancelable(false)
				.setPositiveButton("观看", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						paycb = cb;
						ad.show_gift_ad();
					}
				})
				.setNegativeButton("不要", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cb.onfail();
					}
				})
				.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						closecb.click();
					}
				})
				.show();
			}
		});
	}

	public void onDestroy()
	{
		ad.onDestroy();
	}
}
