/*
 * Builds a bottom-aligned banner inside the given RelativeLayout, lays that layout over the whole
 * activity content, and starts loading an ad. The banner lives in a static field. getmAdView
 * therefore returns the banner from the most recent construction, or null before any.
 */
package com.telmezo.colorbrix.ads;

import android.app.Activity;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telmezo.colorbrix.R;

public class PianoTilesAds {
	private static AdView mAdView;

	public PianoTilesAds(Activity activity, RelativeLayout adsLayout) {
		mAdView = new AdView(activity);
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdUnitId(activity.getString(R.string.ad_unit_id));

		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		adsLayout.addView(mAdView, adParams);
		activity.addContentView(adsLayout,
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mAdView.loadAd(new AdRequest.Builder().build());
	}

	public static AdView getmAdView() {
		return mAdView;
	}
}
