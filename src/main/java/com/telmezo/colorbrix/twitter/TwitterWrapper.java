/*
 * Wraps a TwitterManager for an Android context: login and tweet requests check for a stored
 * access token, start authorization when none exists, and otherwise report the token pair to the
 * listener or post the status. Manager callbacks return through one dialog listener, which
 * forwards login success and, after a post, shows a toast and finishes the context, which must
 * then be a TwitterHelper.
 */
package com.telmezo.colorbrix.twitter;

import android.content.Context;
import android.widget.Toast;

public class TwitterWrapper {
	private Context mContext;
	private TwitterManager mTwitterManager;

	public TwitterWrapper(Context context) {
		mContext = context;
		mTwitterManager = new TwitterManager(context);
		// Field initializers run before this constructor body, so the listener passed here is
		// already built.
		mTwitterManager.setListener(mTwLoginDialogListener);
		// Only a context implementing TwitterPostListener gets login results; any other context
		// leaves the listener null.
		if (context instanceof TwitterPostListener) {
			mTwitterListener = (TwitterPostListener) context;
		}
	}

	private final TwitterManager.TwDialogListener mTwLoginDialogListener = new TwitterManager.TwDialogListener() {
		@Override
		public void onComplete(String value) {
			if (mTwitterListener != null) {
				mTwitterListener.onTwitterLoginSuccess(
						mTwitterManager.getAccessToken(),
						mTwitterManager.getAccessTokenSecret());
			}
		}

		@Override
		public void onError(String value) {
		}

		@Override
		public void onPostedSuccess() {
			Toast.makeText(mContext, "Tweeted Successfully!",
					Toast.LENGTH_LONG).show();
			((TwitterHelper) mContext).finish();
		}

		@Override
		public void onReTweeted() {
		}
	};

	public TwitterPostListener mTwitterListener;

	public void loginTwitter() {
		authorizeTwitter();
	}

	public void authorizeTwitter() {
		if (!isLoggedIn()) {
			mTwitterManager.authorize();
		} else {
			if (mTwitterListener != null) {
				mTwitterListener.onTwitterLoginSuccess(
						mTwitterManager.getAccessToken(),
						mTwitterManager.getAccessTokenSecret());
			}
		}
	}

	private boolean isLoggedIn() {
		return mTwitterManager.hasAccessToken();
	}

	public void tweet(String tweet) {
		if (!isLoggedIn()) {
			// The tweet text is not kept, so after login the caller must call tweet again.
			authorizeTwitter();
		} else {
			updateStatus(tweet);
		}
	}

	private void updateStatus(String msg) {
		mTwitterManager.updateStatus(msg);
	}

}
