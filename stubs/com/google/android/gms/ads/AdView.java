/* Stand-in for AdMob's AdView: shows no ads, keeps the calls' states in order. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public String states = "";

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Only records the call; AdMob's AdView fetches an ad.
	 */
	public void loadAd(AdRequest request) {
		states += " loaded";
	}

	public void resume() {
		states += " resumed";
	}

	public void pause() {
		states += " paused";
	}

	public void destroy() {
		states += " destroyed";
	}
}
