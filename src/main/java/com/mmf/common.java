/*
 * Connects the game to the ad and billing SDKs. The constructor registers the instance for get_com
 * and reads the mmf_decode meta-data as the decode mode, which is 0 when it is absent or not an
 * integer. Video ad events from decode reach one shared listener, which passes each event to every
 * adcallback added by set_adc, in the order they were added. huawei_pay keeps its pay callback in
 * the static field before asking the operate center to recharge.
 */
package com.mmf;

import android.app.Activity;

import cn.m4399.operate.SingleOperateCenter;

import com.theKezi.ADListener;
import com.theKezi.decode;

import java.util.ArrayList;

import org.cocos2dx.lua.TelephoneUtils;

public class common {
	public static paycallback callback;
	private static common com;
	private int decode_mode;
	private ArrayList<adcallback> adcs = new ArrayList<adcallback>();

	private ADListener adlistener = new ADListener() {
		@Override
		public void onAdReady() {
			for (adcallback adc : adcs) adc.onAdReady();
		}

		@Override
		public void onAdShow() {
			for (adcallback adc : adcs) adc.onAdShow();
		}

		@Override
		public void onAdClick() {
			for (adcallback adc : adcs) adc.onAdClick();
		}

		@Override
		public void onAdClose() {
			for (adcallback adc : adcs) adc.onAdClose();
		}
	};

	public common(Activity act)
	{
		com = this;
		Object mode = TelephoneUtils.getChannelID(act, "mmf_decode");
		decode_mode = mode instanceof Integer ? (Integer) mode : 0;
	}

	public static common get_com()
	{
		return com;
	}

	public int get_decode()
	{
		return decode_mode;
	}

	public static void huawei_pay(Activity act, String name, int price, paycallback cb)
	{
		callback = cb;
		// Integer division: 150 becomes 1, and anything under 100 becomes 0.
		SingleOperateCenter.getInstance().recharge(act, price / 100, name);
	}

	public void set_adc(adcallback adc)
	{
		adcs.add(adc);
	}

	public void load_ad()
	{
		decode.loadVideoAD(adlistener);
	}

	public void show_ad()
	{
		decode.showVideoAD();
	}

	public static void showInterstitialAD()
	{
		decode.showInterstitialAD();
	}

	public static void exit(Activity act)
	{
		act.finish();
	}
}
