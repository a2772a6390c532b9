/*
 * Hosts the Cocos2d-x Lua game and connects it to payment, ad and analytics services through
 * static methods that the Lua side calls. A purchase starts in DoPay, which maps the pay code to a
 * product name and price in static fields. It then goes either through the gift-panel ad flow,
 * when ad_version is set, or through common.huawei_pay. Both routes end in buySuccess or buyFail,
 * which post a caret-joined result string to the Lua global PayCallBack on the GL thread. onCreate
 * must run first: it sets instance and s_Activity, which almost every static method dereferences,
 * builds the helpers, picks flags from common.get_com().get_decode() in init_mini, and starts a
 * one-second timer whose update() drives the time window and deferred exits. Most of this state is
 * static and is shared by the UI thread, the GL thread and the timer thread.
 */
package org.cocos2dx.lua;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.SingleOperateCenter;
import cn.m4399.recharge.RechargeOrder;

import com.benyq.vrgrb.brik.F;
import com.benyq.vrgrb.brik.S;
import com.giftpackage.ad_callback;
import com.giftpackage.close_callback;
import com.giftpackage.giftmanager;
import com.giftpackage.paycallback;
import com.mmf.OverrideUMeng;
import com.mmf.common;
import com.quaneno.ad.innerad;
import com.landarel.ads.AdGift;
import com.landarel.ads.adapp;
import com.theKezi.ADType;
import com.theKezi.decode;
import com.umeng.analytics.game.UMGameAgent;

import java.io.UnsupportedEncodingException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class AppActivity extends Cocos2dxActivity{
	/**
	 * Running total in units of mini_price/100. It caches DATA's stored value and is reloaded from
	 * DATA in jidi_pay and add_total before use.
	 */
	private static int total_pay; 
	private static JDsyncc jdSync;
	private static giftmanager giftManager;
	private static AppActivity instance;
	/**
	 * Message codes; of these, only HANDLER_OPEN_MoerGame is sent in this class, by OnMoerGame.
	 */
	private static final int HANDLER_OPEN_InitSdk = 1;
	private static final int HANDLER_OPEN_Pay = 2;
	private static final int HANDLER_OPEN_ExitGame = 3;
	private static final int HANDLER_OPEN_MoerGame = 4;

	/**
	 * Returned as-is by getLocalIpAddress; nothing in this class reassigns it.
	 */
	static String hostIPAdress = "0.0.0.0";

	/**
	 * Stays 0 unless onCreate finds the channel id in its list, which sets it to 1; it is the last
	 * field of every PayCallBack string.
	 */
	public static int operatorsType = 0;
	public static boolean use_jidi_exit=true;

	public static AppActivity s_Activity;
	public static String s_DeviceInfor = "";
	public static Object syncObject = new Object();
	public static boolean isUseSdkExitUI = true;
	public static boolean is_small_font = true;
	/**
	 * When false, update() clears is_start_time on every tick.
	 */
	private boolean is_control_by_time;
	private static boolean is_use_black;
	private static boolean is_sdk_init;
	/**
	 * While true, jidi_pay reports success without charging; update() clears it once pay_time
	 * reaches PAY_TIME.
	 */
	private static boolean is_start_time=false;
	public static boolean is_not_all_screen=false;
	/**
	 * When true, the next buySuccess adds mini_price to the stored total once and then resets the
	 * flag.
	 */
	private static boolean is_sms_pay_success = false;
	
	/**
	 * Set true only by init_black. It switches DoPay from oppo_pay to the gift-panel flow, and
	 * init_gift shows the notice dialog only if it is already true.
	 */
	public static boolean ad_version=false;
	Timer timer;

	private static String black_id;
	private static String offline_serial;
	private static int max_pay;

	
	/**
	 * pay_time counts one-second ticks while is_start_time is set, and PAY_TIME is the limit. Both
	 * start at 0, so the first tick gives 1 >= 0 and closes the window at once.
	 */
	private int pay_time;
	private int PAY_TIME; 
	private int pay2000;
	
	private static String MediaCode = "TPCP";
	/**
	 * Blank fields are replaced by a single space so that none of the thirteen caret-separated
	 * fields is empty. The replacement changes the static fields themselves, so later PayCallBack
	 * strings also carry " " for serviceTel. Example with a blank serviceTel after onCreate:
	 * "TPCP^1^1^1^1^1^1^0^0^ ^0^<channelid>^1".
	 */
	public static String GetMediaCode(){
		if(serviceTel.isEmpty()) {
			serviceTel = " ";
		}
		if(channelid.isEmpty()) {
			channelid = " ";
		}
		if(versionCode.isEmpty()) {
			versionCode = " ";
		}
		Log.i("pxh","channelid=="+channelid+"versionCode="+versionCode);
		return MediaCode+"^" + isView + "^" + isDrop+ "^" + isGouMai+ "^" + isshowActiveUI+ "^" + isRequest+ "^" + isLevelRequest+ "^" + isShowAGift  + "^" + isShowBGift + "^" +  serviceTel + "^" + operatorsType + "^" + channelid + "^" + versionCode;
		
	}
	private static String paycode;
	/**
	 * Flags forwarded to Lua in every pay string; init_mini sets isShowAGift and isShowBGift from
	 * the decode value.
	 */
	public static int isshowActiveUI = 1,isView = 1,isDrop = 1, isGouMai = 1,isRequest = 1,isLevelRequest = 1,isShowAGift = 0,isShowBGift = 0;
    
    public static void ExitGame()
    {
    	System.out.println("+++++++++++ExitGame in AppActivity");
    }
    
    public static boolean is_control_pois = false; 
    public static boolean is_control_close=false; 
    private static boolean debug = false;
	/**
	 * Only _paycode is used; aserial, v and freeFlag are ignored, and payType is only printed.
	 * Each known code sets mini_price in hundredths (for example 1008 gives 1000, 1013 gives 200).
	 * An unknown code resets only propID, so the other product fields keep the previous purchase's
	 * values, or null on the first call.
	 */
	public static void DoPay( String _paycode, String aserial, boolean v,boolean freeFlag, final int payType)
	{		
		paycode = _paycode;
		System.out.println("DoPay:" + paycode +":"+payType);
		show_info(paycode);
		propID = "00";
		if(paycode.equals("1008")){ propID= "00" ;mgid = "010" ; mini_name = "新手红包" ;mini_price = 1000; black_id="2132";}
		if(paycode.equals("1009")){ propID= "01" ;mgid = "011" ; mini_name = "成长红包" ;mini_price = 1000;black_id="2133";}
		if(paycode.equals("1011")){ propID= "02" ;mgid = "013" ; mini_name = "神秘宝盒" ;mini_price = 1000;black_id="2135";}
		if(paycode.equals("1010")){ propID= "03" ;mgid = "012" ; mini_name = "至尊宝盒" ;mini_price = 2000;black_id="2134";}
		if(paycode.equals("1012")){ propID= "04" ;mgid = "014" ; mini_name = "豪华森林宝箱" ;mini_price = 2000;black_id="2136";}
		if(paycode.equals("1013")){ propID= "05" ;mgid = "015" ; mini_name = "幸运红包" ;mini_price = 200;black_id="2137";}
		if(paycode.equals("1001")){ propID= "06" ;mgid = "019" ; mini_name = "补充星币(小)" ;mini_price = 400;black_id="2141";}
		if(paycode.equals("1002")){ propID= "07" ;mgid = "020" ; mini_name = "补充星币(中)" ;mini_price = 900;black_id="2142";}
		if(paycode.equals("1003")){ propID= "08" ;mgid = "021" ; mini_name = "补充星币(大)" ;mini_price = 1900;black_id="2143";}
		if(paycode.equals("1004")){ propID= "09" ;mgid = "016" ; mini_name = "补充钻石(小)" ;mini_price = 400;black_id="2138";}
		if(paycode.equals("1005")){ propID= "10" ;mgid = "017" ; mini_name = "补充钻石(中)" ;mini_price = 900;black_id="2139";}
		if(paycode.equals("1006")){ propID= "11" ;mgid = "018" ; mini_name = "补充钻石(大)" ;mini_price = 1900;black_id="2140";}
		if(paycode.equals("1007")){ propID= "12" ;mgid = "023" ; mini_name = "菜花公爵" ;mini_price = 2000;black_id="2145";}
		if(paycode.equals("1015")){ propID= "13" ;mgid = "022" ; mini_name = "补充体力" ;mini_price = 300;black_id="2144";}
		if(paycode.equals("1014")){ propID= "14" ;mgid = "022" ; mini_name = "补充体力" ;mini_price = 300;black_id="2144";}
		
		// Keeps the last six digits of the clock; for example 12345678 ms gives "345678".
		long id = 	System.currentTimeMillis()%1000000;
		offline_serial = ""+id;						
		
		// In ad mode, the not-ready and not-free cases only show a toast and return, so Lua
		// receives no PayCallBack for that attempt.
		if(ad_version){
		
			boolean is_ready = giftManager.get_is_ready();
			if(!is_ready){
				instance.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(instance, "小广告还没准备好，待会再来吧", Toast.LENGTH_LONG).show();
					
					}
				});
				
				return;
			}
		
			boolean is_free = giftManager.get_is_free_now();
			if(is_free){
				ad_pay();
				return;
			}else{
				instance.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						int tim = giftManager.get_time();
						Toast.makeText(instance, "小广告还没准备好，再等"+tim+"秒后再来吧！", Toast.LENGTH_LONG).show();
					
					}
				});	
				return;
			}
		}else{
			// The price is passed in hundredths, the same as mini_price.
			oppo_pay(mini_name, mini_price);
		}
            
			
	}

	


	private static void ad_pay() {
		show_ask();
	}
	
	private static void show_ask() {
		
		// The panel's result goes to the same buySuccess or buyFail as paid purchases, so Lua
		// cannot tell the two routes apart.
		giftManager.show_gift_panel(new paycallback(){

			@Override
			public void onsuccess() {
				buySuccess();
				
			}

			@Override
			public void onfail() {
				buyFail();
				
			}});
		
	}

	private static void mini_pay() {
		jidi_pay();
	}

	/**
	 * Grants success without charging when the cap is on and total_pay >= max_pay (for example 30
	 * >= 30), when the time window is open, or when debug is set. In every other case it returns
	 * without any callback.
	 */
	private static void jidi_pay() {
		total_pay = DATA.get_instance().get_total_pay();
		
		if(is_control_total_pay)
		{
			if(total_pay >= max_pay)
			{
				
				if(debug)
				{
					instance.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(instance, "已经超过限额，直接成功", Toast.LENGTH_LONG).show();
						}
					});
				}

				
				buySuccess();
				return;
			
			}
		}
			
		if(is_start_time)
		{
			buySuccess();
			return;
		}
		if(debug)
		{
			buySuccess();
			return;
		}
		
		
	}
	
	/**
	 * Builds a dash-free UUID and a whole-unit price by integer division: 1900 gives "19", and 10
	 * gives "0" through the explicit branch.
	 */
	private static void black_pay(String name,int price){
		System.out.println("++++++++++++start black");
		String id = black_id;
		UUID uuid = UUID.randomUUID();
		String  uuids = uuid.toString();
		String uuidss = uuids.replace("-", "");
		
		String price2 = ""+price/100;
		
		if(price==10){
			price2 =""+0;
			
		}
	}

	/**
	 * Both outcomes go through the shared success and fail handlers, which report the paycode
	 * stored by DoPay.
	 */
	private static void oppo_pay(String name, int price) {
		common.huawei_pay(instance,name,price,new com.mmf.paycallback(){

			@Override
			public void onsuccess() {
				buySuccess();
			}

			@Override
			public void onfail() {
				buyFail();
				
			}});
		
		
		
	}

	

	public void buyInfoSet(int code1, int value1,int code2, int value2,int code3, int value3,
			int code4, int value4,int code5, int value5)
	{
		System.out.println("butInfoSet in AppActivity!");
	}



	/**
	 * Adds whole units, for example 2000 gives 20 and 200 gives 2, then writes the sum back
	 * through DATA.
	 */
	private static void add_total(){
		total_pay = DATA.get_instance().get_total_pay();
		total_pay = total_pay + mini_price/100;
		DATA.get_instance().set_total_pay(total_pay);
	}
	/**
	 * Counts the purchase first, then clears the gift-panel flags, then posts to Lua.
	 * runOnGLThread keeps the Lua call on the GL thread that runs the Lua state.
	 */
	private static void buySuccess() {
		
		if(is_sms_pay_success){
			add_total();
			is_sms_pay_success = false;
		}
		
		if(debug)
		{
		instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
			
				Toast.makeText(instance, "已经支付"+total_pay+"元\n限额为"+max_pay+"元", Toast.LENGTH_LONG).show();
			}
		});
		}
		
		is_control_pois = false;
		is_control_close=false; 
		
		s_Activity.runOnGLThread(new Runnable(){
			@Override
			public void run() {
				gameSetting();				
				// Second field 1 means success. If GetMediaCode has not run yet, serviceTel is "",
				// which produces an empty "^^" field.
				String a = paycode+"^" + 1  + "^" + isView + "^" + isDrop+ "^" + isGouMai+ "^" + isshowActiveUI+ "^" + isRequest+ "^" + isLevelRequest+ "^" + isShowAGift  + "^" + isShowBGift + "^" +  serviceTel + "^" + operatorsType;
				Cocos2dxLuaJavaBridge.releaseLuaFunction(Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("PayCallBack",a));
				Log.i("pxh","string == "+a);
			}							
		});
		return;

	}

	/**
	 * Picks a code from the clock's parity: an even millisecond gives 1001 and an odd one gives
	 * 1004. code is an instance field that the GL-thread runnable reads later.
	 */
	public void dir_success() {
		code = "1001";
		if(System.currentTimeMillis()%2==0)code = "1001";
		else
		code = "1004";

		s_Activity.runOnGLThread(new Runnable(){
			@Override
			public void run() {
				gameSetting();				
				String a = code+"^" + 1  + "^" + isView + "^" + isDrop+ "^" + isGouMai+ "^" + isshowActiveUI+ "^" + isRequest+ "^" + isLevelRequest+ "^" + isShowAGift  + "^" + isShowBGift + "^" +  serviceTel + "^" + operatorsType;
				Cocos2dxLuaJavaBridge.releaseLuaFunction(Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("PayCallBack",a));
				Log.i("pxh","string == "+a);
			}							
		});
	}

	
	/**
	 * Shows an ad before reporting. Unlike success, it leaves is_control_close set, so every later
	 * failure also calls onclosedown until a success clears it.
	 */
	private static void buyFail() {
		
		show_ad();
	
		is_control_pois = false;
		if(is_control_close){
		    Cocos2dxGLSurfaceView.onclosedown();
		}
		s_Activity.runOnGLThread(new Runnable(){
			@Override
			public void run() {
				gameSetting();				
				String a = paycode+"^" + 0  + "^" + isView + "^" + isDrop+ "^" + isGouMai+ "^" + isshowActiveUI+ "^" + isRequest+ "^" + isLevelRequest+ "^" + isShowAGift  + "^" + isShowBGift + "^" +  serviceTel + "^" + operatorsType;
				Cocos2dxLuaJavaBridge.releaseLuaFunction(Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("PayCallBack",a));
				Log.i("pxh","string == "+a);
			}									
		});

	}

	/**
	 * Reports success, with second field 1, for whatever paycode the last DoPay stored.
	 */
	public void buySuccess(int paycode, int isView, int isDrop,
			int isGouMai, int isshowActiveUI, int isRequest, int isLevelRequest,
			int isShowAGift, int isShowBGift, int operatorsType)
	{	
		System.out.println("aaaaaaaaaaaaaaaaaaa");
		s_Activity.runOnGLThread(new Runnable(){
			@Override
			public void run() {
				gameSetting();				
				// the static fields are reported, not the parameters
				String a = AppActivity.paycode+"^" + 1  + "^" + AppActivity.isView + "^" + AppActivity.isDrop+ "^" + AppActivity.isGouMai+ "^" + AppActivity.isshowActiveUI+ "^" + AppActivity.isRequest+ "^" + AppActivity.isLevelRequest+ "^" + AppActivity.isShowAGift  + "^" + AppActivity.isShowBGift + "^" +  serviceTel + "^" + AppActivity.operatorsType;
				Cocos2dxLuaJavaBridge.releaseLuaFunction(Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("PayCallBack",a));
				Log.i("pxh","string == "+a);
			}							
		});
	}
	
	/**
	 * Sends a fixed code with status 0. The lock only covers posting the runnable, not its later
	 * run on the GL thread.
	 */
	public static void buyConfigSetting()
	{
		synchronized (syncObject) {
			s_Activity.runOnGLThread(new Runnable(){
				@Override
				public void run() {
					gameSetting();				
					String a = "5082242"+"^" + 0  + "^" + isView + "^" + isDrop+ "^" + isGouMai+ "^" + isshowActiveUI+ "^" + isRequest+ "^" + isLevelRequest+ "^" + isShowAGift  + "^" + isShowBGift + "^" +  serviceTel + "^" + operatorsType;
					Cocos2dxLuaJavaBridge.releaseLuaFunction(Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("PayCallBack",a));
					Log.i("pxh","string == "+a);
				}							
			});
		}
	}
	
	public static void gameSetting()
	{
	}
	
	/**
	 * Returns the static default, not the value computed by getHostIpAddress.
	 */
	public static String getLocalIpAddress()
	{
		return hostIPAdress;
	}

	/**
	 * Stores a fixed id with placeholder fields, four caret-separated parts, in s_DeviceInfor. The
	 * getBytes/UTF-8 round trip leaves this ASCII text unchanged.
	 */
	private void initGame() {
		String did = "3897B1CE52F57A9E";
		StringBuffer info = new StringBuffer();
		info.append(did);
		info.append("^");
		info.append("xxxx");
		info.append("^");
		info.append("xxxx");
		info.append("^");
		info.append("true");
		System.out.println("init game");
		try {
			s_DeviceInfor = new String(info.toString().getBytes(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
	
	public static void buyFaid(String arg1)
	{
		System.out.println("buyFaid");
	}
	
	public static void buySuccess(String pid)
	{
		System.out.println("buySuccess");
	}
	
	public static boolean isMusicEnabled()
	{
		return true;
	}

	private boolean isNetworkConnected()
	{
		System.out.println("isNetworkConnected");
		return false;
	}
	

	/**
	 * The argument is ignored; the result is "" until initGame has run in onCreate.
	 */
	public static String GetDeviceInfor(int a)
	{
		return s_DeviceInfor;
	}
	
	/**
	 * _name and s are compared with equals, so a null value throws. A "pause" event shows an ad,
	 * and the 礼包界面 screen arms both flags that buyFail and buySuccess consult.
	 */
	public static void Event(String _name,String s,String id)
	{
	
		System.out.println("Event "+_name+":"+s+":"+id);	
		show_toast("Event:"+_name+":"+s+":"+id);	
		
		if(_name.equals("pause"))
        {
			
        	
			show_ad();
        	if(id.contains("1"))
        	{
        		
        	}
        } 
		
        if(s.equals("礼包界面"))
		{
			is_control_pois = true;
			is_control_close=true; 
			
		}
	
	}

	
	public static String channelid = "123";
	public static String versionCode = "123";

	public static String serviceTel = "";

	/**
	 * On any message, starts black_pay with whatever product DoPay stored last.
	 */
	private static Handler blackhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			black_pay(mini_name, mini_price);
		}
	};

	public static String GetActiveInfor(int isclick) {
		System.out.println("bbbbbbbbbbbbbbbbbbbbbbb");
		return "";	
		
	}
	
	/**
	 * a is final so the runnable can capture it; it is passed unchanged to Lua's ActiveCallBack on
	 * the GL thread.
	 */
	public static void SetActiveInfor(final String a){
		System.out.println("SetActiveInfor in AppActivity!!");
		s_Activity.runOnGLThread(new Runnable(){
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.releaseLuaFunction(Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ActiveCallBack",a));
				return;
				}							
			});
		return;
	}
	
	public static boolean HasPayGoods(String s){
		return false; 	
			
	}
	
	/**
	 * Any value other than 1 counts as not completed and shows an ad; for example 0 shows one and
	 * 1 does not.
	 */
	public static void LevelInfo(String level, int complete){
		System.out.println("eeeeeeeeeeeeeeee" + level + ":" + complete);	
		show_toast("Levelinfo:"+level + ":" + complete);
		if(complete!=1){
			show_ad();
		}
		
	}

	/**
	 * OPPOAD is created in onCreate by init_oppo_ad, so this method must not run before that.
	 */
	public static void show_ad() {
		instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				OPPOAD.show_ad();
				common.showInterstitialAD();
			}
		});
	}
	
	public static void Login()
	{
		System.out.println("fffffffffffffffffffffffffff");
		Log.d("pxh",  "Login");
	}

	public static void LuaLog(String msg)
	{
		Log.d("LuaLog", msg);
	}
	/**
	 * init_mini sets this true for decode values 1 to 4; it enables the max_pay check in jidi_pay.
	 */
	private static boolean is_control_total_pay=false; 

	private static Handler sHandler;
	String code;
	
	/**
	 * sHandler is created in onCreate, so it is null before then.
	 */
	public static void OnMoerGame()
	{

		
		Message msg = new Message();
		msg.what = HANDLER_OPEN_MoerGame;
		sHandler.sendMessage(msg);
	}
	
	private static native boolean nativeIsLandScape();
	private static native boolean nativeIsDebug();
	
	private static innerad OPPOAD;
	
	
	
    public void InitSdk()
    {
    }

    private static String mgid;
	private static String propID;

	public static final String TELL = "";
    
    public static AppActivity get_instance(){
    	return instance;
    }
    
    public void ShowQuitGameAlert()
    {
    	Log.i("EDLOG", "ShowQuitGameAlert");
    	

    }
    
    
    /**
     * WifiManager returns the address with its lowest byte first; for example 0x0100A8C0 gives
     * 192.168.0.1. The unsigned shift keeps the top byte from becoming negative when it is 128 or
     * more.
     */
    public String getHostIpAddress(){    
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);    
        int ip = wifiManager.getConnectionInfo().getIpAddress();//获取32位整型IP地址      
        String ipStr = (ip & 0xFF) + "." +    
                ((ip >> 8) & 0xFF) + "." +    
                ((ip >> 16) & 0xFF) + "." +    
                (ip >>> 24);    //返回整型地址转换成“*.*.*.*”地址  
        return ipStr;    
    }

	/**
	 * Creates and loads DATA, which jidi_pay and add_total later read. On first run, when the
	 * stored name is "none", it saves the clock's last eight digits as the name.
	 */
	private void init_talkingdata() {
		long id = 	System.currentTimeMillis();	
		new DATA(AppActivity.this);
		DATA.get_instance().load();
		
		
		if(DATA.get_instance().get_name().equals("none")){
			
			String name = ""+id%100000000;
			DATA.get_instance().set_name(name);
			DATA.get_instance().save();
		}else{
			String id2 = DATA.get_instance().get_name();
		}
		
		
	}

	/**
	 * Runs update() on the Timer's own thread every second, starting one second after onCreate.
	 */
	TimerTask task = new TimerTask() {

		@Override
		public void run() {

			update();
			
		}

		
	};
	
	/**
	 * Runs off the UI thread. The jidi exit goes from the GL thread through exitHandler, which was
	 * built with the activity, and its flag is cleared before posting. The oppo exit flag is
	 * cleared after oppo_exit has queued its work.
	 */
	private void update() {
		
		if(is_control_by_time){
			if(is_start_time){
				pay_time = pay_time +1;
				if(pay_time >=PAY_TIME ){
					is_start_time = false;
					pay_time = 0;
				}
			}
		}else{
			is_start_time = false;
		}
		
		
		if(is_jidi_exit){
			is_jidi_exit = false;
			this.runOnGLThread(new Runnable() {
			
				@Override
				public void run() {
					exitHandler.sendEmptyMessage(0);
				}
			});
			
			}
		
		if(is_oppo_exit)
		{
			oppo_exit();
			is_oppo_exit = false;
		}
	}
	/**
	 * Passed to decode.initAdd in init_mini; mwssageHandler does not override any Handler method.
	 */
	private Handler handler = new Handler() {  
		public void mwssageHandler() {
			
		}
	};

	/**
	 * Built during activity construction, so it delivers on the main thread; any message ends the
	 * process through jidi_exit.
	 */
	private Handler exitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			jidi_exit();
		}
	};
	
	private void init_common(){
		
		commonHelper =new common(this);
	}
    
    private static String mini_name;
	private static int mini_price;


	common commonHelper;
	private SingleOperateCenter mOpeCenter;
	
	
	/**
	 * instance and s_Activity are set before anything else so the static helpers can reach the
	 * activity. init_common precedes the decode-based setup, init_oppo_ad precedes init_myad
	 * (AdGift takes OPPOAD), and init_my_black precedes init_gift so ad_version is already
	 * decided.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		s_Activity = this;
		instance = this;
		super.onCreate(savedInstanceState);
		sHandler = new Handler();
		jdSync = new JDsyncc();
		JDsyncc.initGetWhatTeleCode(this);
		OverrideUMeng.initUmeng(this);
		Log.e("dddddddddd","uuSDKs");

		F cfg = new F();
		cfg.mChannelID = "4399";
		
		S.c(s_Activity, cfg);
		
		S.smt(s_Activity,"YOUR_APP_ID", "YOUR_APP_KEY");
		
		init4399();
		init_common();
		init_jidi();
		init_mini();
		init_oppo_ad();
		init_myad();
		init_my_black();
		init_gift();
		TelephoneUtils.getProvidersType(this);
		// channelid is read here, versionCode is fixed to "1", and eleven channel ids switch
		// operatorsType to 1.
		channelid=String.valueOf(TelephoneUtils.getChannelID(this, "channelId"));
		versionCode="1";
		if (channelid.equals("6819019") || channelid.equals("6819030") ||
			channelid.equals("6819031") || channelid.equals("6819032") ||
			channelid.equals("6819033") || channelid.equals("6819034") ||
			channelid.equals("6819035") || channelid.equals("6819036") ||
			channelid.equals("6819037") || channelid.equals("6819038") ||
			channelid.equals("6819039")) {
			operatorsType = 1;
		}
        
		initGame();
		init_talkingdata();
		
		// Started last so that update() only sees fully initialised state.
		timer = new  Timer();
		timer.schedule(task, 1000,1000);
	}

	
	private void init4399() {
		
		mOpeCenter = SingleOperateCenter.getInstance();
		
		OperateCenterConfig configuration = new OperateCenterConfig.Builder(this)
		        .setDebugEnabled(false)
		        .setOrientation(Configuration.ORIENTATION_PORTRAIT)
		        .setSupportExcess(true)
		        .setGameKey("YOUR_GAME_KEY")
		        .setGameName("植物大战怪兽")
		        .build();
		mOpeCenter.setConfig(configuration);
		// Delivers only normal orders. Both outcomes go to common.callback, and a failure shows an
		// interstitial first.
		SingleOperateCenter.SingleRechargeListener mRechargeListener = new SingleOperateCenter.SingleRechargeListener() {
			 
			@Override		
			public void onRechargeFinished(boolean isSuccess, String result) {
				 	 Log.d(TAG, "Pay: [" + result + "]");
				
			}		

			@Override
			public boolean notifyDeliverGoods(boolean isNomal, RechargeOrder result) {
				final boolean isDeliver;
			    if (isNomal) {
			        // 只有在订单正常的时候才发放物品
			        isDeliver = true;
			    } else {
			        // 当订单不正常时不发放物品
			        isDeliver = false;
			    }
			    if (isDeliver) {
			        Log.d(TAG, "单机充值发放物品, [" + result + "]");
			        common.callback.onsuccess();
			        return true;
			        
			    } else {
			        Log.d(TAG, "单机充值查询到的订单状态不正常，建议不要发放物品");
			        common.showInterstitialAD();
			        common.callback.onfail();
			        return false;
			    }
			}
		};
		mOpeCenter.init(this,mRechargeListener);
	}  
	
	
	
	

	protected static final String TAG = "AppActivity--4399";
	/**
	 * Any decode value other than 0 turns on ad mode through init_black.
	 */
	private void init_my_black() {
		
		if(common.get_com().get_decode()!=0){
			is_use_black = true;
		}
		 
		if(is_use_black){
		init_black();
		}
	}

	
	
	private void init_gift() {
		
		if(ad_version){
			show_gift_ver();
		}
		 // Created after the optional notice dialog is queued; closing the panel triggers nothing
		 // here.
		 giftManager = new giftmanager(this,new close_callback(){

			@Override
			public void click() {
				
			}});
		
		 
		 
	}
	
	
	/**
	 * Both buttons only dismiss the dialog; neither changes any state.
	 */
	private void show_gift_ver() {
		if(instance!=null){
			instance.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					new android.app.AlertDialog.Builder(instance)
			        .setMessage("游戏礼包送不停！\n游戏中道具免费送啦，只需要观看我们的小广告即可哟！")
			        .setPositiveButton("好的", new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                dialog.cancel();
			            }
			        })	
			        .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			                dialog.cancel();
			            }
			        })

			         .show();
			}
			});
		}
		
		
	}

	
	
	private AdGift gift;
	private void init_myad() {
		
		// Needs OPPOAD to exist already, which the order in onCreate guarantees.
		gift = new AdGift(instance,OPPOAD,20,10,500,"landarel",3,false);
		 new adapp(this); 
	
		
	}
	
	public void reset_myad(int tim,int maxnum,int maxclicknum,int gift_time,boolean open){
		gift.reset_all( tim, maxnum,maxclicknum, gift_time, open);
	}
	
	public void adclick(){
		gift.onad_click();
	}
	public void adshow(){
		gift.onad_show();
		
	}
	
	private void init_oppo_ad() {
		// Ad clicks and shows are forwarded to AdGift's counters through adclick and adshow.
		OPPOAD = new innerad(this, new ad_callback(){

			@Override
			public void onad_click() {
				adclick();
			}

			@Override
			public void onad_close() {
			}

			@Override
			public void onad_show() {
				adshow();
			}});
		
	}
	private void initad() {
	}
	
	private void init_black() {
		ad_version = true;
	}
	

	
	/**
	 * max_pay uses the same whole units as total_pay. Decode 0 and 5 keep gifts hidden and the cap
	 * off, and 5 adds time control. Values 1 to 4 show both gifts and turn on the cap and time
	 * control, and 1 also sets is_not_all_screen. Any other value keeps the defaults.
	 */
	private void init_mini(){
		
		decode.initAdd(ADType.GDT, handler, -1); 
		decode.autoShowAD();
		
		max_pay = 30; 
		
		if(common.get_com().get_decode()==0){
			
			isShowAGift= 0;
			
			isShowBGift= 0;
			use_jidi_exit = true;
			initad();
			
		}else if(5==common.get_com().get_decode()){
			
			isShowAGift= 0;
			isShowBGift= 0;
			use_jidi_exit = true;
			initad();
			is_small_font = true;
			is_control_by_time = true;
			
		
		}else if(1==common.get_com().get_decode()){
			
			isShowAGift= 1;
			isShowBGift= 1;
			
			use_jidi_exit = false;
			initad();
			is_small_font = true;
			is_control_by_time = true;
			is_not_all_screen=true;
			is_control_total_pay=true;
		}else if(2==common.get_com().get_decode()){
			
			isShowAGift= 1;
			isShowBGift= 1;
			use_jidi_exit = false;
			initad();
			is_control_total_pay=true;
			is_small_font = true;
			is_control_by_time = true;
		}else if(3==common.get_com().get_decode()){
			
			isShowAGift= 1;
			isShowBGift= 1;
			use_jidi_exit = false;
			initad();
			is_control_total_pay=true;
			is_small_font = true;
			is_control_by_time = true;
			
		}else if(4==common.get_com().get_decode()){
			   
			isShowAGift= 1;
			isShowBGift= 1;
			use_jidi_exit = false;
			initad();
			is_control_total_pay=true;
			is_small_font = true;
			is_control_by_time = true;
		}
		

		

	}
	/**
	 * Posts an empty runnable to the UI thread; a is not displayed.
	 */
	private static void show_info(String a) {
		instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				
			}
		});
		
	}
	

	/**
	 * Same as show_info: nothing is shown.
	 */
	private static void show_toast(String a) {
		instance.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
			}
		});
		
	}
	
	private void init_jidi() { 
		
		

	}

	@Override
	public void onStart()
	{
		super.onStart();	

	}
	/**
	 * Cancelling the timer before super.onDestroy stops update() from touching the activity while
	 * it is being destroyed.
	 */
	@Override
	protected void onDestroy()
	{   
		OPPOAD.onDestroy();
		timer.cancel();
		giftManager.onDestroy();
		
			super.onDestroy();

	}
	/**
	 * Returns false for every key without calling super, so the default key handling in the
	 * superclass never runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return false;
	}
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
	}
	
	/**
	 * Pauses the gift timer and shows an ad before the superclass pause, then notifies analytics.
	 */
	@Override
	protected void onPause() {
		
		gift.onpause();
		show_ad();
		super.onPause();
        UMGameAgent.onPause(this);
	}
	
	@Override
	protected void onRestart()
	{
		super.onRestart();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		gift.onresume();
		UMGameAgent.onResume(this);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	/**
	 * Finishes the activity and then ends the whole process.
	 */
	public void jidi_exit() {
		get_instance().finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private boolean is_jidi_exit;
	private boolean is_oppo_exit;

	/**
	 * Only sets a flag; the timer's update() performs the exit within about a second.
	 */
	public void Exit() {

		is_oppo_exit = true;

	}

	/**
	 * Hands the exit to common.exit on the GL thread.
	 */
	private void oppo_exit() {
		
		
		  runOnGLThread(new Runnable() { 
         @Override
         public void run() { 
      common.exit(AppActivity.this); 
         } 
		});	 
	
	}



}
