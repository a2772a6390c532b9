/*
 * Plain static fields shared process-wide, holding Java defaults until something assigns them.
 */
package com.landarel.ads;

public class AdData {
	public static boolean is_open;
	public static int ad_time;
	public static int max_nums;
	public static int max_click_nums;
	public static int gift_nums;
}
