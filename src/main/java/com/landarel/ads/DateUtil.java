/*
 * Decides once, at construction, whether today matches the day last stored under "ltim" plus
 * objectid. A new day is saved immediately, so a second instance built later the same day reports
 * the same day. No stored date counts as a new day.
 */
package com.landarel.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil 
{
	private boolean is_same_day;
	private Activity act;
	private String savename;
	public DateUtil(Activity ac,String objectid)
	{
		is_same_day = true;
		savename = "ltim"+objectid;
		act = ac;
		init();
	}
	private void init()
	{
		// The pattern's commas split the formatted time into year:month, day and clock time.
		// Joining the first two gives a key that changes only when the calendar day changes.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy:MM,dd,HH:mm:ss");
		Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
		String[] cday = formatter.format(curDate).split(",");
		String current_day = cday[0] + "," + cday[1];
		String last_day = get_last_date();
		if(current_day.equals(last_day))
		{
			is_same_day = true;
		}
		else
		{
			is_same_day = false;
			set_last_date(current_day);
		}
	}
	public boolean get_is_same_day()
	{
		return is_same_day;
	}
	private void reset_data()
	{
		
	}
	private String get_last_date()
	{
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(act);  
		return preference.getString(savename, "");
	}
	private void set_last_date(String date)
	{
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(act);  
		preference.edit().putString(savename, date).commit(); 
	}
}
