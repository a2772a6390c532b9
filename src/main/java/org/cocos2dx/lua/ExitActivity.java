/*
 * Activity whose onCreate calls a private exit hook right after the standard setup.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.os.Bundle;

public class ExitActivity extends Activity
{
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        jidi_exit();
    }
    
    private void jidi_exit()
    {
    }
}
