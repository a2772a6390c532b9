/*
 * Returns the SIM operator's MCC+MNC code from the telephony manager, or an empty string when it
 * gives null.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class JDsyncc {
	public static String initGetWhatTeleCode(Activity act)
	{
		TelephonyManager tm = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE);
		String code = tm.getSimOperator();
		return code == null ? "" : code;
	}
}
