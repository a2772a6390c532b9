/*
 * Application subclass whose onCreate runs GameInfo setup between two private init helpers, once
 * per process before any activity starts.
 */
package org.cocos2dx.lua;

import android.app.Application;
import android.content.Context;

public class StartApplication extends Application {

	 @Override
	 public void attachBaseContext(Context base)
	    {
	        // Adds nothing beyond the superclass call.
	        super.attachBaseContext(base);
	        
	    }
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		
		init_oppo();
		
		// Runs after the first helper and before the second, following the superclass onCreate.
		GameInfo.initGameInfo();
		init_oppoad();
	}
	
	private void init_oppoad()
	{        
	}
	
	private void init_oppo()
	{	    
	
	}
}
