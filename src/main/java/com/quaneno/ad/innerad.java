/*
 * Bridges an ad SDK, reached through common.get_com(), to a game-side ad_callback. init registers
 * an adcallback whose events set two flags: is_ready, which only onAdReady turns on, and can_load,
 * which allows the next load request. Callers poll get_is_ready. Each poll may start a load on the
 * UI thread, and it counts failed polls so that a reload is forced after ten. show_ad and
 * show_gift_ad call the SDK only while is_ready is set. The public onfail, onclose and onclick
 * methods pass outside events through the same callback, so they change the same state.
 */
package com.quaneno.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.giftpackage.ad_callback;
import com.landarel.ads.MyAd;
import com.mmf.adcallback;
import com.mmf.common;

public class innerad implements MyAd
{
		
		private Activity ins;

		/**
		 * Number of consecutive polls that found no ready ad; it resets to 0 when an ad is ready
		 * or when it reaches 10.
		 */
		private int ad_time;
		/**
		 * Starts false, so the first poll does not load anything. Callbacks and the poll counter
		 * set it, and get_is_ready clears it after starting exactly one load.
		 */
		private boolean can_load;

		

	    @SuppressLint("HandlerLeak")
	    private Handler adhandler= new Handler()
	    {
	        public void handleMessage(Message msg)
	        {
	            super.handleMessage(msg);
	            switch (msg.what)
	            {
	            	case 1:
	                {
	                	break;
	                }                  
	                default: break;
	            }
	        }
	    };

	    private void show_info(final String s)
	    {

	    	ins.runOnUiThread(new Runnable()
	    	{
	            public void run()
	            {

				}
	        });
	    }

	    private void toast(final String s)
	    {

	    	ins.runOnUiThread(new Runnable()
	    	{
	            public void run()
	            {
	            	Toast.makeText(ins, s, Toast.LENGTH_LONG).show();
				}
	        });
	    }
	    /**
	     * The callback is registered with the SDK here, so SDK events can arrive as soon as
	     * construction ends.
	     */
	    public innerad(Activity act,ad_callback AD)
	    {
	    	ADCB=AD;
	    	ins=act;
	    	init();

	    }
	    private ad_callback ADCB;
	    private adcallback ADCALLBACK;
	    private void init()
	    {
	    	
	    	ADCALLBACK=new adcallback()
	    	{

				@Override
				public void onAdClick() {
					// ADCB is called here and in onAdClose without a null check, so a non-null AD
					// is a precondition for click and close events.
					ADCB.onad_click();

					can_load=true;
					is_ready=false;
				}

				@Override
				public void onAdShow() {
					// Leaves is_ready untouched, so a shown ad still counts as ready until a
					// click, close or failure clears it.
					can_load=true;
				}

				@Override
				public void onAdFailed() {
					can_load=true;
					is_ready=false;
				}

				@Override
				public void onAdClose() {
					ADCB.onad_close();
					can_load=true;
					is_ready=false;
				}

				@Override
				public void onAdReady() {
					is_ready=true;
				}
	    	};

	    	
	    	common.get_com().set_adc(ADCALLBACK);
	    }
	    
	    /**
	     * Runs on the UI thread. Exceptions are caught and printed, so a failed load leaves
	     * is_ready and can_load as they were.
	     */
	    private void load_ad()
	    {
	    	ins.runOnUiThread(new Runnable()
	    	{
	            public void run()
	            {
	            	try
	            	{
	            		common.get_com().load_ad();
	            		show_info("+++++load ad +++++");
	            	}
	            	catch(Exception e)
	            	{
	            		show_info(e.toString());
	            		e.printStackTrace();


	            	}


				}
	        });
	    }
	    private boolean is_ready;
	    
	    /**
	     * Example: can_load is false and no ad is ready. Polls 1 to 9 only raise ad_time. Poll 10
	     * resets it to 0 and sets can_load, so that poll starts a load and clears the flag.
	     */
	    public boolean get_is_ready()
	    {
	    	boolean is_re=false;
	    	
	    	try
	    	{
	    		is_re=is_ready;
	    	}
	    	catch(Exception e1)
	    	{
	    		e1.printStackTrace();
	    	}
	    	
	    	if(is_re==false)
	    	{
	    		ad_time++;
	    		if(ad_time>=10)
	    		{
	    			ad_time=0;
	    			can_load=true;
	    		}
	    		
	    	}
	    	else
	    	{
	    		ad_time=0;
	    	}
	    	
	    	// At most one load is requested per poll, and only when the flag was set.
	    	if(can_load)
	    	{
	    		load_ad();
	    		can_load=false;
	    	}
	    	
	    	return is_ready;
	    }
	    
	    
	    public void show_ad()
	    {
	    	// 显示广告
	    	if (is_ready) 
	    	{  
	    		
	    		// Only the SDK show call happens here. Unlike show_gift_ad, it does not report the
	    		// show to ADCB.
	    		ins.runOnUiThread(new Runnable()
		    	{
		            public void run()
		            {
		            	try
			    		{
			    			common.get_com().show_ad();
			        		
			    		}
			    		catch(Exception e)
			    		{
			    			e.printStackTrace();
			    		}
					}
		        });
	           
	        }
	    }
	    
	    public void onDestroy()
	    {
	    }

	    public boolean is_ready()
	    {
	    	return get_is_ready();
	    }

	    public void loadad()
	    {
	    	load_ad();
	    }

	    public void onshow()
	    {
	    	send_to_unity();
	    }

	    /**
	     * These forwarders run the same state changes as the SDK's own events, including the calls
	     * to ADCB.
	     */
	    public void onfail()
	    {
	    	ADCALLBACK.onAdFailed();
	    }

	    public void onclose()
	    {
	    	ADCALLBACK.onAdClose();
	    }

	    public void onclick()
	    {
	    	ADCALLBACK.onAdClick();
	    }
	    
	    private void send_to_unity()
	    {  	
		   	if(ADCB!=null)
				{
		    		ADCB.onad_show();
				}		
	    }
	    
	    public void show_gift_ad()
	    {
	    	if(is_ready)
	    	{
	    		
	    		ins.runOnUiThread(new Runnable()
		    	{
		            public void run()
		            {
		            	try
			    		{
			    			common.get_com().show_ad();
			        		
			    			// Reports the show right after show_ad returns without throwing, not
			    			// when the SDK confirms it.
			    			send_to_unity();
			    		}
			    		catch(Exception e)
			    		{
			    			e.printStackTrace();
			    		}   
					}
		        });	        
	    		
	    	}
	    	else
	    	{
	    		toast("");
	    	}
	    	
	    }
}
