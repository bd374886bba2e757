/*
 * Hosts the native cocos2d-x game as an Android activity and gives the game side static entry
 * points for sharing, leaderboard score submission, the leaderboard screen and a quit
 * confirmation. onCreate stores the activity in the static mContext, and every static method
 * reaches the activity through it, so none of them may run before onCreate. Leaderboard calls and
 * dialogs are posted to the UI thread. Dialog answers are posted back to the GL thread, where they
 * call the native quitGame or resumeGame. The ad view held by PianoTilesAds is resumed, paused and
 * destroyed along with the activity.
 */
package com.telmezo.colorbrix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.telmezo.colorbrix.ads.PianoTilesAds;
import com.telmezo.colorbrix.basegameutils.BaseGameActivity;
import com.telmezo.colorbrix.facebook.FacebookHelper;
import com.telmezo.colorbrix.googleplus.GooglePlusHelper;
import com.telmezo.colorbrix.twitter.TwitterHelper;
import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PianoTiles extends BaseGameActivity{
	private static final String TAG = "ColorBrix";
	/**
	 * Set in onCreate and cast back to PianoTiles by the static methods, so any other Context
	 * stored here would make those casts throw ClassCastException.
	 */
	static Context mContext;
	private RelativeLayout mAdsLayout;
	
	static {
        // Loads the native game library when the class is first initialised, before any native
        // method such as quitGame can be bound.
        System.loadLibrary("cocos2dcpp");
    }

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
        //Context
		mContext = this;

		// The constructor only stores this activity for the static helpers of
		// PianoTilesAndroidInfo, so it must run before the game asks for screen data.
		new PianoTilesAndroidInfo(this);
		
		//Prompt for an app rating
		runOnUiThread(new  Runnable() {
			public void run() {
				PianoTilesAppRater.app_launched(mContext);
		      }
	    });

		// The lifecycle methods below check PianoTilesAds.getmAdView for null, so they work
		// whether or not an ad view exists.
		mAdsLayout = new RelativeLayout(this);
		
		new PianoTilesAds(this, mAdsLayout);

	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The chooser asks for 5, 6 and 5 bits of red, green and blue, no alpha, a 16-bit depth
		// buffer and an 8-bit stencil buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// Create a stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
	
	/**
	 * Each share method only starts the matching helper activity from the stored context and
	 * returns at once.
	 */
	public static void shareOnFacebook(){
		Intent facebook_Activity = new Intent(mContext, FacebookHelper.class);
		mContext.startActivity(facebook_Activity);	
	}
	
	public static void shareOnGooglePlus(){
		Intent googleplus_Activity = new Intent(mContext, GooglePlusHelper.class);
		mContext.startActivity(googleplus_Activity);
	}

	public static void shareOnTwitter(){
		Intent twitter_Activity = new Intent(mContext, TwitterHelper.class);
		mContext.startActivity(twitter_Activity);		
	}
		
	/**
	 * All fifteen post methods follow one pattern: if a player is signed in, the score goes on the
	 * UI thread to one leaderboard whose ID comes from a string resource; if not, the score is
	 * silently dropped. The float variants truncate toward zero, so 12.9 is sent as 12 and -0.5 as
	 * 0.
	 */
	public static void postClassicScore(final float score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(), 
				               mContext.getString(R.string.leaderboard_classic),(long)(score));
			      }
		    });
		}
		
	}
	
	public static void postClassicScore2(final float score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(), 
				               mContext.getString(R.string.leaderboard_classic2),(long)(score));
			      }
		    });
		}
		
	}
	
	public static void postClassicScore3(final float score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(),
				               mContext.getString(R.string.leaderboard_classic3),(long)(score));
			      }
		    });
		}
		
	}
	
	public static void postRushScore(final float score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(), 
				               mContext.getString(R.string.leaderboard_rush),(long)(score));
				      }
			    });
		}
		
	}
	
	public static void postRushScore2(final float score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(), 
				               mContext.getString(R.string.leaderboard_rush2),(long)(score));
				      }
			    });
		}
		
	}
	
	public static void postRushScore3(final float score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
					Games.Leaderboards.submitScore(getApiClient(), 
						                  mContext.getString(R.string.leaderboard_rush3),(long)(score));
				      }
			    });
		}
		
	}
	
	/**
	 * Integer modes pass the score unchanged, and Java widens the int to the long that submitScore
	 * takes.
	 */
	public static void postRelayScore(final int score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(), 
			        	                  mContext.getString(R.string.leaderboard_relay),score);
				      }
			    });
		}
		
	}
	
	public static void postRelayScore2(final int score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(), 
			        	                  mContext.getString(R.string.leaderboard_relay2),score);
				      }
			    });
		}
		
	}
	
	
	public static void postRelayScore3(final int score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(),
			        	                  mContext.getString(R.string.leaderboard_relay3),score);
				      }
			    });
		}
		
	}
	
	
	public static void postZenScore(final int score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(), 
				                      mContext.getString(R.string.leaderboard_zen),score);
				      }
			    });
		}
		
	}
	
	public static void postZenScore2(final int score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(), 
			        	                  mContext.getString(R.string.leaderboard_zen2),score);
				      }
			    });
		}
		
	}
	
	public static void postZenScore3(final int score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(), 
			        	                  mContext.getString(R.string.leaderboard_zen3),score);
				      }
			    });
		}
		
	}
	
	public static void postArcadeScore(final int score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(), 
				                      mContext.getString(R.string.leaderboard_arcade),score);
				      }
			    });
		}
		
	}
	
	public static void postArcadeScore2(final int score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(),
			        	                  mContext.getString(R.string.leaderboard_arcade2),score);
				      }
			    });
		}
		
	}
	
	public static void postArcadeScore3(final int score){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        Games.Leaderboards.submitScore(getApiClient(), 
			        	                  mContext.getString(R.string.leaderboard_arcade3),score);
				      }
			    });
		}
		
	}
	
	/**
	 * Opens the combined leaderboard list when a player is signed in. Otherwise it starts sign-in
	 * instead, and nothing reopens the list afterwards, so this must be called again. The number
	 * 1001 is only the request code that comes back with the result.
	 */
	public static void showLeaderBoard(){
		if(isSignedIn())
		{
			((PianoTiles) mContext).runOnUiThread(new Runnable() {
			    public void run() {
			        ((PianoTiles) mContext).startActivityForResult(Games.Leaderboards
			        		.getAllLeaderboardsIntent(getApiClient()),1001);
				      }
			    });
		}
		else
		{
			beginUserInitiatedSignIn();
		}
		
	}

	// Hook pressing the back button
	public static void backButtonClicked() {
		((PianoTiles) mContext).runOnUiThread(new Runnable() {
		    public void run() {
				// The dialog is built and shown on the UI thread, which is why it sits inside
				// runOnUiThread. The buttons then hand control back with runOnGLThread, so the
				// native quitGame and resumeGame run on the renderer's thread.
				AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

				builder.setTitle("Quit??");
				builder.setMessage("Do you want to Quit the Game??");
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						((PianoTiles) mContext).runOnGLThread(new Runnable() {
							public void run() {
								quitGame();
							}
						});
				    }
			    });

				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						((PianoTiles) mContext).runOnGLThread(new Runnable() {
							public void run() {
								resumeGame();
							}
						});
					}
				});

				// show returns at once, and the game is neither quit nor resumed until a button is
				// pressed. Dismissing the dialog any other way, such as with the back key, calls
				// neither.
				builder.show();

		    }
	    });
		
	  }

	/**
	 * Sign-in outcomes need no handling here, because the leaderboard methods check isSignedIn on
	 * every call.
	 */
	@Override
	public void onSignInFailed() {
		
	}

	@Override
	public void onSignInSucceeded() {
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(PianoTilesAds.getmAdView() != null) PianoTilesAds.getmAdView().resume();
	}

	@Override
	protected void onPause()
	{
		// The ad view is paused here before super.onPause, and destroyed below before
		// super.onDestroy, while the activity is still active.
		if(PianoTilesAds.getmAdView() != null) PianoTilesAds.getmAdView().pause();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		if(PianoTilesAds.getmAdView() != null) PianoTilesAds.getmAdView().destroy();
		super.onDestroy();
	}
	

	/**
	 * Both methods are implemented in the native library loaded above. Because they are declared
	 * static, the native side receives the class rather than an instance.
	 */
	public native static void quitGame();
	public native static void resumeGame();
	
	private ArrayList<PInfo> getPackages() {
        ArrayList<PInfo> apps = getInstalledApps(false); /* false = no system packages */
        final int max = apps.size();
        for (int i=0; i<max; i++) {
            apps.get(i).prettyPrint();
        }
        return apps;
    }
   
    private ArrayList<PInfo> getInstalledApps(boolean getSysPackages) {
        ArrayList<PInfo> res = new ArrayList<PInfo>();        
        List<PackageInfo> packs = mContext.getPackageManager()
        		.getInstalledPackages(0);
        
        for(int i=0;i<packs.size();i++) {
            PackageInfo p = packs.get(i);
            if ((!getSysPackages) && (p.versionName == null)) {
                continue ;
            }
            PInfo newInfo = new PInfo();
            newInfo.appname = p.applicationInfo.loadLabel(
            		mContext.getPackageManager()).toString();
            newInfo.pname = p.packageName;
            newInfo.versionName = p.versionName;
            newInfo.versionCode = p.versionCode;
            newInfo.icon = p.applicationInfo.loadIcon(
            		mContext.getPackageManager());
            res.add(newInfo);
         }
         return res; 
      }
}
