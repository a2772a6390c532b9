/*
 * Shows logo.png from the assets, centered on a black window, then after 3000 ms launches
 * org.cocos2dx.lua.AppActivity by class name and finishes. If the logo cannot be decoded, it
 * launches at once. getFitBitmap loads the image and rescales it to the screen. That result is
 * stored in mBitmap, recycled when replaced or destroyed, and recomputed on configuration changes.
 * The delayed launch runnable is posted on the logo view and removed in onDestroy, so a destroyed
 * activity does not start the game later.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

public class LogoActivity extends Activity
{
    /**
     * Pixels subtracted from the screen width to get the widest logo allowed in landscape.
     */
    private static final int PIC_SHOW_WIDTH_PADING = 40;
    private ImageView logoView;
    private Bitmap mBitmap;
    private Runnable mStartGame;
    
    /**
     * Returns null if opening or decoding throws; the stream is closed on both paths.
     */
    private Bitmap getBitmap(String fileName)
    {
        Bitmap bmp = null;
        InputStream is = null;
        AssetManager am = this.getAssets();
        try
        {
            is = am.open(fileName);
            bmp = BitmapFactory.decodeStream(is);
            is.close();
            is = null;
        }
        catch (Throwable e)
        {
            if (null != is)
            {
                try
                {
                    is.close();
                }
                catch (IOException ioe)
                {
                    // Ignore.
                }
            }
        }
        return bmp;
    }
    
    private Bitmap getFitBitmap()
    {
        Bitmap bmp = getBitmap("logo.png");
        return bmp != null ? getScaleBitmap(bmp, getScale(bmp)) : bmp;
    }
    
    /**
     * Example, landscape 1920x1080 with an 800x200 logo: half the height gives 540/200 = 2.7,
     * which makes it 2160 wide. That is more than 1920-40 = 1880, so the scale becomes 1880/800 =
     * 2.35. In portrait, a 540-wide logo on a 1080-wide screen gets 2.0.
     */
    private float getScale(Bitmap bmp)
    {
        float scale = 1;
        int screenHeight = getScreenHeight(this);
        int screenWidht = getScreenWidth(this);
        int orientation = getResources().getConfiguration().orientation;
        int bmpHeight = bmp.getHeight();
        int bmpWidth = bmp.getWidth();
        
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            scale = (float)(screenHeight*0.5) / bmpHeight;
            
            int zoomWidth = (int) (bmpWidth*scale);
            
            int needWidth = screenWidht - PIC_SHOW_WIDTH_PADING;
            if (zoomWidth > needWidth)
            {
                scale = (float) needWidth / bmpWidth;
            }
        }
        else
        {
            scale = (float)(screenWidht*1.0) / bmpWidth;
        }
        return scale;
    }
    
    
    /**
     * Size in pixels of the window manager's default display.
     */
    public static int getScreenHeight(Activity __activity)
    {
        return __activity.getWindowManager().getDefaultDisplay().getHeight();
    }
    
    public static int getScreenWidth(Activity __activity)
    {
        return __activity.getWindowManager().getDefaultDisplay().getWidth();
    }
    
    /**
     * Returns false when there is no bitmap, and then no content view is set; onCreate uses this
     * to skip the delay.
     */
    private boolean initView()
    {
        mBitmap = getFitBitmap();
        if (mBitmap != null)
        {
            logoView = new ImageView(this);
            logoView.setScaleType(ScaleType.FIT_XY);
            logoView.setImageBitmap(mBitmap);
            
            LayoutParams params = new LayoutParams
                    (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            
            FrameLayout mainLayout = new FrameLayout(this);
            mainLayout.addView(logoView,params);
            
            setContentView(mainLayout);
        }
        
        return (mBitmap != null);
    }
    
    private void startGame()
    {
        try
        {
            // The target is given as a class-name string and resolved at run time.
            String cls = "org.cocos2dx.lua.AppActivity";
            Intent intent = new Intent();
            intent.setClassName(this, cls);
            this.startActivity(intent);
            // Finishing removes the logo screen from the back stack.
            this.finish();
        }
        catch (Exception e)
        {
            //提示异常
            Toast.makeText(this,
            "",
            Toast.LENGTH_LONG).show();
        }
    }
    
    
    
    /**
     * Scale 1 returns the same instance, unrecycled. Any other scale returns a new bitmap and
     * recycles the source.
     */
    public Bitmap getScaleBitmap(Bitmap source, double scale)
    {
        Bitmap ret = null;
        if (scale == 1)
        {
            ret = source;
        }
        else
        {
            ret = getScaleBitmap(source, source.getWidth()*scale, source.getHeight()*scale);
        }
        return ret;
    }
    
    
    public Bitmap getScaleBitmap(Bitmap source, double newWidth, double newHeight)
    {
        if (source == null)
        {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();

        double scaleWidth = newWidth / width;
        double scaleHeight = newHeight / height;

        // Taking the smaller ratio keeps the aspect ratio even if the two targets disagree.
        double scale = Math.min(scaleWidth, scaleHeight);

        Matrix matrix = new Matrix();
        matrix.postScale((float)scale, (float)scale);

        Bitmap ret = Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        // The source is recycled after copying, so callers must not use it afterwards.
        if (null != source && !source.isRecycled())
        {
            source.recycle();
            source = null;
        }
        return ret;
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Orientation and screen size feed getScale, so the old bitmap is freed and a new fit is
        // computed.
        if (null != mBitmap)
        {
            mBitmap.recycle();
        }
        mBitmap = getFitBitmap();
        if (null != mBitmap && logoView != null)
        {
            logoView.setImageBitmap(mBitmap);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        if (initView())
        {
            mStartGame = new Runnable()
            {

                @Override
                public void run()
                {
                    startGame();
                }
            };
            // Posting on the view ties the delay to the UI thread; the runnable is kept so
            // onDestroy can cancel it.
            logoView.postDelayed(mStartGame, 3000);
        }
        else
        {
            this.startGame();
        }
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (null != logoView)
        {
            // Cancels a pending launch if the activity goes away within the 3000 ms.
            logoView.removeCallbacks(mStartGame);
        }
        if (null != mBitmap)
        {
            mBitmap.recycle();
        }
    }
}
