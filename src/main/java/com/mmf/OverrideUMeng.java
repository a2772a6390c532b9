/*
 * Starts UMeng's game analytics for the given activity.
 */
package com.mmf;

import android.app.Activity;

import com.umeng.analytics.game.UMGameAgent;

public class OverrideUMeng {
	public static void initUmeng(Activity act)
	{
		UMGameAgent.init(act);
	}
}
