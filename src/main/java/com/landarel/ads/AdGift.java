/*
 * Runs a floating gift button at the bottom right that offers a reward in exchange for watching an
 * ad. A Timer posts a message every 500 ms to the handler. On the first tick the handler builds
 * the button, and on each tick update() counts seconds and shows or hides the button. Tapping the
 * button opens a confirm dialog whose OK plays the ad and then grants the reward, either at once
 * or after enough watches. Daily show and click counts and the gift count live in
 * SharedPreferences under keys suffixed with objectid, and the owner must call onad_show,
 * onad_click, onpause and onresume to keep them and the timer in step.
 */
package com.landarel.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mf.jzjb.m4399.R;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lua.AppActivity;

public class AdGift {
	public static final int POS_BOTTOM_CENTER = 1;
	public static final int POS_BOTTOM_RIGHT = 2;
	
	private RelativeLayout Area1;
	private AdCallback callback;
	private int current_click_nums;
	private int current_gift_time;
	private int current_show_nums;
	private boolean is_first_ad;
	private boolean is_start;
	private float my_time;
	Timer time;
	/**
	 * Built with the default constructor, so handleMessage runs on the looper of the thread that
	 * created this AdGift. Each message first runs update(). On the first message only, it also
	 * creates the button.
	 */
	final Handler handler = new Handler() {    
        public void handleMessage(Message msg) {     
            super.handleMessage(msg);     
            update();
            switch (msg.what) {    
	            case 1:
	            	if(is_first)
	            	{
	            		is_first = false;
	            		add_view();
	            	}
	            	change_size();
	            	break;
            }    
       }    
	}; 
	private boolean is_first = true;
	private float size = 1f;
	ImageView img_1;
	private boolean is_open;
	private Activity act;
	private int MaxGiftTimes;
	private String objectid;
	private DateUtil day;
	private int MaxClickNum;
	private int MaxNum;
	private int Time;
	private MyAd myad;
	private boolean is_time_ready;
	/**
	 * DateUtil must exist before init_current_nums, which asks it whether the day changed.
	 * is_time_ready starts true, so the button may appear on the first tick without waiting Time
	 * seconds.
	 */
	public AdGift(Activity ac,MyAd ad,int tim,int maxnum,int maxclicknum,String objectid,int gift_time,boolean open)
	{
		this.is_open = open;
		this.act = ac;
		this.MaxGiftTimes = gift_time;
		this.objectid = objectid;
		this.day = new DateUtil(act,this.objectid);
		this.MaxClickNum = maxclicknum;
		this.MaxNum = maxnum;
		init_current_nums();
		this.Time = tim;
		this.myad = ad;
		start_timer();
		is_time_ready = true;
	}
	/**
	 * is_start stops a second Timer being scheduled while one runs. is_first is never set back
	 * once the view exists. So the first start waits 5000 ms before its first tick, and any
	 * restart after onpause waits only 100 ms. Both then tick every 500 ms.
	 */
	private void start_timer()
	{
		if(!is_start)
		{
			TimerTask task = new TimerTask() {     
			    public void run() {     
			        Message msg = new Message();     
			        msg.what = 1;     
			        handler.sendMessage(msg);     
			   }     
			};     
			
			time = new Timer();
			if(is_first)
			{
				time.schedule(task, 5000, 500); 
			}
			else
			{
				time.schedule(task, 100, 500); 
			}
			is_start = true;
		}
	}
	/**
	 * Only limits and the flag change. Counters, my_time and the timer are left as they are, and a
	 * new Time takes effect at the next tick's comparison.
	 */
	public void reset_all(int tim,int maxnum,int maxclicknum,int gift_time,boolean open)
	{
		System.out.println("+++++++++++++++++++++++++++reset ads+++++++++");
		this.is_open = open;
		this.MaxGiftTimes = gift_time;
		this.MaxClickNum = maxclicknum;
		this.MaxNum = maxnum;
		this.Time = tim;
	}
	/**
	 * When DateUtil reports a new day, the show and click counts are zeroed in memory and in
	 * preferences. The gift count and the first-ad flag carry across days.
	 */
	private void init_current_nums()
	{
		current_gift_time = get_gift_nums();
		is_first_ad = get_first_ad();
		if(day.get_is_same_day())
		{
			show_info("");
			current_show_nums = get_show_nums();
			current_click_nums = get_click_nums();
		}
		else
		{
			show_info("");
			current_show_nums = 0;
			current_click_nums = 0;
			set_click_nums(0);
			set_show_nums(0);
		}
	}
	private void show_info(final String info)
	{
		act.runOnUiThread(new Runnable(){
			public void run()
			{
				
			}
		});
	}
	/**
	 * Flips size between 1.0 and 0.8 once the image exists. Exact float equality works because
	 * only these two literals are ever assigned.
	 */
	private void change_size()
	{
		act.runOnUiThread(new Runnable(){
			@SuppressLint("NewApi")
			public void run()
			{
				if(img_1!= null)
				{
					if(size==1.0f)
					{
						size = 0.8f;
					}
					else if(size==0.8f)
					{
						size = 1.0f;
					}
				}
			}
		});
	}
	/**
	 * Each tick adds 0.5 to my_time, so it counts seconds. For example, with Time = 30, sixty
	 * ticks make the button eligible again. my_time then restarts from 0 whether or not the button
	 * was used.
	 */
	private void update()
	{
		change_size();
		my_time+=0.5f;
		if(my_time>=Time)
		{
			is_time_ready = true;
			my_time = 0f;
		}
		if(check_can_show_btn())
		{
			show_btn();
		}
		else
		{
			hide_btn();
		}
	}
	/**
	 * All five must hold: open, shows and clicks under today's limits, an ad loaded, and the wait
	 * elapsed.
	 */
	private boolean check_can_show_btn()
	{
		boolean have_ad = myad.is_ready();
		return (is_open&&current_show_nums<this.MaxNum&&current_click_nums<this.MaxClickNum&&have_ad&&is_time_ready);
	}
	private void add_view(){
		add_btn1();
	}
	/**
	 * Runs on the UI thread, so img_1 and Area1 stay null until it executes. change_size, show_btn
	 * and hide_btn check for null to cover that gap. The area starts GONE and the next tick
	 * decides visibility.
	 */
	private void add_btn1()
	{
		act.runOnUiThread(new Runnable(){
			public void run()
			{
				Area1 = new RelativeLayout(act.getApplicationContext());
				act.addContentView(Area1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)); 
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
				lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				img_1 = new ImageView(act);
				img_1.setImageResource(R.drawable.gift1);
				img_1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						show_play_tips();
					}
				});
				Area1.addView(img_1,lp);
				Area1.setVisibility(View.GONE);
			}
		});
	}
	public void set_btn(int btn_pos)
	{
		switch(btn_pos)
		{
			case AdGift.POS_BOTTOM_CENTER:
			break;
			case AdGift.POS_BOTTOM_RIGHT:
			break;
		}
	}
	public void reward_video(AdCallback cb)
	{
		callback = cb;
	}
	public void show_btn()
	{
		act.runOnUiThread(new Runnable(){
			public void run()
			{
				if(Area1!=null)
				{
					Area1.setVisibility(View.VISIBLE);
				}
			}
		});
	}
	public void hide_btn()
	{
		act.runOnUiThread(new Runnable(){
			public void run()
			{
				if(Area1!=null)
				{
					Area1.setVisibility(View.GONE);
				}
			}
		});
	}
	/**
	 * The dialog cannot be cancelled, so only its two buttons close it. Its layout is set on the
	 * window after show(), which replaces the content the dialog built. Either button resets
	 * my_time and clears is_time_ready, hiding the button for another Time seconds.
	 */
	private void show_play_tips()
	{
		act.runOnUiThread(new Runnable(){
			public void run()
			{
				final AlertDialog dlg = new AlertDialog.Builder(act).create();
				dlg.show();
				dlg.setCancelable(false);
				Window window = dlg.getWindow();
				window.setContentView(R.layout.show_pay);
				ImageButton ok = window.findViewById(R.id.btn_ok);
				ok.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						myad.show_ad();
						// is_first_ad is true only for the first AdGift ever built for this
						// objectid, because get_first_ad stores false as soon as it reads.
						if(is_first_ad)
						{
							dir_success();
							is_first_ad = false;
						}
						else
						{
							check_gift();
						}
						dlg.cancel();
						my_time = 0;
						is_time_ready = false;
					}
				});
				ImageButton cancel = window.findViewById(R.id.btn_cancel);
				cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dlg.cancel();
						hide_btn();
						show_fail_tips();
						my_time = 0;
						is_time_ready = false;
					}
				});
			}
		});
	}
	private void show_fail_tips()
	{
		act.runOnUiThread(new Runnable(){
			public void run()
			{
				final AlertDialog dlg = new AlertDialog.Builder(act).create();
				dlg.show();
				dlg.setCancelable(false);
				Window window = dlg.getWindow();
				window.setContentView(R.layout.show_fail);
				ImageButton ok = window.findViewById(R.id.btn_fail_ok);
				ok.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dlg.cancel();
					}
				});
				ImageButton cancel = window.findViewById(R.id.btn_fail_cancel);
				cancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dlg.cancel();
					}
				});
			}
		});
	}
	private void show_toast(final String s)
	{
		act.runOnUiThread(new Runnable(){
			public void run()
			{
				Toast.makeText(act,s, Toast.LENGTH_LONG).show();
			}
		});
	}
	/**
	 * The gift count persists across launches. For example, with MaxGiftTimes = 3 the count goes
	 * 0→1 and 1→2, each showing the fail dialog, then 2→3 grants the reward and resets to 0. A
	 * limit of 1 or less rewards every watch.
	 */
	private void check_gift()
	{
		current_gift_time++;
		if(current_gift_time>=MaxGiftTimes)
		{
			dir_success();
			current_gift_time = 0;
			set_gift_nums(0);
		}
		else
		{
			set_gift_nums(current_gift_time);
			show_fail_tips();
		}
	}
	/**
	 * Hands the reward to the activity singleton, then shows a toast.
	 */
	private void dir_success()
	{
		AppActivity.get_instance().dir_success();
		show_toast("");
	}
	/**
	 * Keys carry objectid, so AdGift instances with different ids keep separate counters. commit()
	 * writes synchronously.
	 */
	private int get_show_nums()
	{
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(act);  
		return preference.getInt("show_num_" + this.objectid, 0);
	}
	private void set_show_nums(int num)
	{
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(act);  
		preference.edit().putInt("show_num_" + this.objectid, num).commit();
	}
	private int get_click_nums()
	{
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(act);  
		return preference.getInt("click_num_" + this.objectid, 0);
	}
	private void set_click_nums(int num)
	{
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(act);  
		preference.edit().putInt("click_num_" + this.objectid, num).commit();
	}
	private int get_gift_nums()
	{
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(act);  
		return preference.getInt("gift_num_" + this.objectid, 0);
	}
	private void set_gift_nums(int num)
	{
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(act);  
		preference.edit().putInt("gift_num_" + this.objectid, num).commit();
	}
	private boolean get_first_ad()
	{
		SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(act);  
		boolean b = preference.getBoolean("first_ad_" + this.objectid, true);
		preference.edit().putBoolean("first_ad_" + this.objectid, false).commit();
		return b;
	}
	/**
	 * A cancelled Timer cannot be rescheduled, so start_timer builds a new one. Clearing is_start
	 * lets it do so.
	 */
	public void onpause()
	{
		time.cancel();
		is_start = false;
	}
	public void onresume()
	{
		start_timer();
	}
	/**
	 * These counts feed the MaxNum and MaxClickNum limits in check_can_show_btn.
	 */
	public void onad_show()
	{
		current_show_nums++;
		set_show_nums(current_show_nums);
	}
	public void onad_click()
	{
		current_click_nums++;
		set_click_nums(current_click_nums);
	}
}
