/*
 * Building this starts the enrollment handler, and the handler is not kept.
 */
package com.landarel.ads;

import android.app.Activity;

public class adapp {
	public adapp(Activity app)
	{
		Cocos2dxVideoHandler v = new Cocos2dxVideoHandler(app);
	}
}
