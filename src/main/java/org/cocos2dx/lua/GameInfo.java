/*
 * Static holder of per-channel display strings: game name, company name and phone for the MM, WO
 * and AG suffixes, in a plain set and a _CPA set. It also holds maps for goods names, prices and
 * several code tables. Every map is built by double-brace initialization with an empty initializer
 * block, so each starts with no entries. initGameInfo only logs a line.
 */
package org.cocos2dx.lua;

import java.util.HashMap;
import java.util.Map;

public class GameInfo
{
	/**
	 * Private, with Integer values, unlike the public string maps below.
	 */
	private static HashMap<String, Integer> egCodes = new HashMap<String, Integer>()
	{
		/**
		 * 注意：不可以在这里写构造函数，否则就会报错
		 */
		{

		}
	};

	public static String gameNameOfMM = "熊出没之天降美食OL";
	public static String gameNameOfWO = "熊出没之天降美食";
	public static String gameNameOfAG = "熊出没之天降美食";
	public static String companyNameOfMM = "Example Company One";
	public static String companyNameOfWO = "Example Company Two";
	public static String companyNameOfAG = "Example Company Three";

	public static String telOfWO = "";

	public static String gameNameOfMM_CPA = "熊出没之天降美食OL";
	public static String gameNameOfWO_CPA = "熊出没之天降美食";
	public static String gameNameOfAG_CPA = "熊出没之天降美食";
	public static String companyNameOfMM_CPA = "Example Company One";
	public static String companyNameOfWO_CPA = "Example Company Two";
	public static String companyNameOfAG_CPA = "Example Company Three";

	public static String telOfWO_CPA = "";

	/**
	 * Public, mutable static maps, so any code in the process can fill or read them at runtime.
	 */
	public static Map<String, String> goodNames = new HashMap<String, String>()
	{
		{

		}
	};

	public static Map<String, Integer> prices = new HashMap<String, Integer>()
	{
		{

		}
	};

	public static Map<String, String> jidiCodes = new HashMap<String, String>()
	{
		{

		}
	};

	public static Map<String, String> goodCodes = new HashMap<String, String>()
	{
		{

		}
	};

	private static Map<String, String> woCodes = new HashMap<String, String>()
	{
		{

		}
	};

	/**
	 * Called once from StartApplication.onCreate. It leaves every field as declared.
	 */
	public static void initGameInfo()
	{
		System.out.println("init GameInfo");
	}
}
