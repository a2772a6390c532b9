/*
 * Maps the SIM operator code to a carrier number, and reads single entries of the app's manifest
 * meta-data.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class TelephoneUtils {
	/** the SIM's operator: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 none or another */
	public static int getProvidersType(Activity act)
	{
		String code = JDsyncc.initGetWhatTeleCode(act);
		// Exact matches only, so an empty code falls through to 0.
		if (code.equals("46000") || code.equals("46002") || code.equals("46007")) {
			return 1;
		}
		if (code.equals("46001") || code.equals("46006")) {
			return 2;
		}
		if (code.equals("46003") || code.equals("46005") || code.equals("46011")) {
			return 3;
		}
		return 0;
	}

	public static Object getChannelID(Context context, String key)
	{
		try {
			Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			// The raw value is returned, so callers check its type, as common does with Integer.
			// The result is null when there is no meta-data, no such key or no such package.
			return meta == null ? null : meta.get(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
}
