/*
 * Answers display questions for the game through static methods that read the resources of a
 * context stored by the constructor, so an instance must be created first, as PianoTiles.onCreate
 * does. Density, size class, diagonal and pixel dimensions are read fresh on each call.
 * captureScreen renders a view into a bitmap.
 */
package com.telmezo.colorbrix;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

public class PianoTilesAndroidInfo {

	private static Context mContext;
	private static int dpiValue;
	
	public PianoTilesAndroidInfo(Context context)
	{
		mContext = context;
	}
	
	public static int calculateDPIValue()
	{
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		dpiValue = metrics.densityDpi;
		return dpiValue;
	}
	
	public static int calculateScreenLayout()
	{
		// SCREENLAYOUT_SIZE_SMALL and an undefined or unmatched size both yield 0, so callers
		// can't tell them apart; normal, large and xlarge give 1, 2 and 3.
		int screenSize = 0; // Unknown Value
		 if((mContext.getResources().getConfiguration().screenLayout &
				 	Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
		 {
			 // Small Screen
			 screenSize = 0;
		 }
		 else if((mContext.getResources().getConfiguration().screenLayout &
				 	Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
		 {
			 // Normal Screen
			 screenSize = 1;
		 }
		 else if((mContext.getResources().getConfiguration().screenLayout &
			 		Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		 {
			 // Large Screen
			 screenSize = 2;
		 }
		 else if((mContext.getResources().getConfiguration().screenLayout &
			 		Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		 {
			 // X-Large Screen
			 screenSize = 3;
		 }
		 return screenSize;
	}	
	
	public static double calculateScreenSizeInInches()
	{
		 DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
		 int widthPixels = displayMetrics.widthPixels;
		 int heightPixels = displayMetrics.heightPixels;
		 float widthDpi = displayMetrics.xdpi;
		 float heightDpi = displayMetrics.ydpi;
		 
		 double widthInches = widthPixels / widthDpi;
		 double heightInches = heightPixels / heightDpi;

		 double diagonalInches = Math.sqrt
				 (Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
		 // Math.round returns a long, so the result is always a whole number. For example,
		 // 1080x1920 pixels at 480 dpi is 2.25 by 4.0 inches, a 4.59-inch diagonal, returned as
		 // 5.0.
		 return Math.round(diagonalInches);
	}
	
	public static double getScreenHeight()
	{
		 DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
		 return displayMetrics.heightPixels;
	}
	
	public static double getScreenWidth()
	{
		 DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
		 return displayMetrics.widthPixels;
	}
	
	public static Bitmap captureScreen(View v)
	{
		Bitmap screenshot = null;
		try{
			if(v != null)
			{
				int width = v.getWidth();
				int height =  v.getHeight();
				// RGB_565 keeps no alpha. A view with zero width or height makes createBitmap
				// throw; the exception is caught and null is returned, the same as for a null
				// view.
				screenshot = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
				Canvas c = new Canvas(screenshot);
				v.draw(c);
				Log.d("captureScreen", "Success");
			}
		}catch(Exception e){
			Log.d("captureScreen", "Failed");
		}
		return screenshot;
	}
}
