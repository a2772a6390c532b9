/*
 * Keeps the player's name and total payment; load reads them and save writes them in the default
 * shared preferences, under data_name and data_total_pay. The setters change memory only, so a
 * change survives a restart only after save. get_instance returns the last instance constructed,
 * or null before any.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DATA {
	private static DATA instance;
	private Activity act;
	private String name = "none";
	private int total_pay;

	public DATA(Activity ac)
	{
		act = ac;
		instance = this;
	}

	public static DATA get_instance()
	{
		return instance;
	}

	public void load()
	{
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(act);
		name = preference.getString("data_name", "none");
		total_pay = preference.getInt("data_total_pay", 0);
	}

	public void save()
	{
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(act);
		preference.edit().putString("data_name", name).putInt("data_total_pay", total_pay).commit();
	}

	public String get_name()
	{
		return name;
	}

	public void set_name(String n)
	{
		name = n;
	}

	public int get_total_pay()
	{
		return total_pay;
	}

	public void set_total_pay(int pay)
	{
		total_pay = pay;
	}
}
