/*
 * Runs the Twitter OAuth sign-in and status posting through twitter4j. The access token and secret
 * are kept in the "twitter" preferences, so later instances start signed in. authorize fetches a
 * request token off the main thread, then shows the authorization page in a WebView dialog. When
 * that page redirects to the callback URL, the verifier is exchanged for an access token, which is
 * stored, and the listener receives the screen name. Each network step runs on its own thread and
 * reports back on the main looper.
 */
package com.telmezo.colorbrix.twitter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telmezo.colorbrix.R;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterManager {
	private static final String CALLBACK_URL = "colorbrix://twitter";

	private final Context mContext;
	private final SharedPreferences mPrefs;
	private final Twitter mTwitter = new TwitterFactory().getInstance();
	/**
	 * setListener must be called before any network call completes, since done and the error path
	 * use mListener without a null check.
	 */
	private TwDialogListener mListener;
	/**
	 * Set on authorize's background thread and read by the later token exchange, so that exchange
	 * needs authorize to have finished first.
	 */
	private RequestToken mRequestToken;

	public interface TwDialogListener {
		void onComplete(String value);
		void onError(String value);
		void onPostedSuccess();
		void onReTweeted();
	}

	/**
	 * Runs call() on a new thread, then posts either done(result) or the listener's
	 * onError(message) to the main thread, so callbacks may touch the UI. Only TwitterException is
	 * caught and reported.
	 */
	private abstract class TwitterCall extends Thread {
		private final Handler mHandler = new Handler(Looper.getMainLooper());

		abstract String call() throws TwitterException;

		abstract void done(String value);

		public void run() {
			try {
				final String value = call();
				mHandler.post(new Runnable() {
					public void run() {
						done(value);
					}
				});
			} catch (final TwitterException e) {
				mHandler.post(new Runnable() {
					public void run() {
						mListener.onError(e.getMessage());
					}
				});
			}
		}
	}

	public TwitterManager(Context context) {
		mContext = context;
		mPrefs = context.getSharedPreferences("twitter", Context.MODE_PRIVATE);
		mTwitter.setOAuthConsumer(context.getString(R.string.twitter_consumer_key),
				context.getString(R.string.twitter_consumer_secret));
		if (hasAccessToken()) {
			mTwitter.setOAuthAccessToken(new AccessToken(getAccessToken(), getAccessTokenSecret()));
		}
	}

	public void setListener(TwDialogListener listener) {
		mListener = listener;
	}

	public boolean hasAccessToken() {
		return getAccessToken() != null;
	}

	public String getAccessToken() {
		return mPrefs.getString("access_token", null);
	}

	public String getAccessTokenSecret() {
		return mPrefs.getString("access_token_secret", null);
	}

	public void authorize() {
		new TwitterCall() {
			String call() throws TwitterException {
				mRequestToken = mTwitter.getOAuthRequestToken(CALLBACK_URL);
				return mRequestToken.getAuthorizationURL();
			}

			void done(String url) {
				showLoginDialog(url);
			}
		}.start();
	}

	private void showLoginDialog(String url) {
		final Dialog dialog = new Dialog(mContext);
		WebView webView = new WebView(mContext);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Pages other than the callback load normally. The callback URL is intercepted,
				// never loaded, and its oauth_verifier parameter starts the exchange.
				if (!url.startsWith(CALLBACK_URL)) {
					return false;
				}
				dialog.dismiss();
				getAccessToken(Uri.parse(url).getQueryParameter("oauth_verifier"));
				return true;
			}
		});
		webView.loadUrl(url);
		dialog.setContentView(webView);
		dialog.show();
	}

	private void getAccessToken(final String verifier) {
		new TwitterCall() {
			String call() throws TwitterException {
				AccessToken accessToken = mTwitter.getOAuthAccessToken(mRequestToken, verifier);
				mPrefs.edit().putString("access_token", accessToken.getToken())
						.putString("access_token_secret", accessToken.getTokenSecret()).commit();
				return accessToken.getScreenName();
			}

			void done(String screenName) {
				mListener.onComplete(screenName);
			}
		}.start();
	}

	public void updateStatus(final String status) {
		new TwitterCall() {
			String call() throws TwitterException {
				mTwitter.updateStatus(status);
				return status;
			}

			void done(String text) {
				mListener.onPostedSuccess();
			}
		}.start();
	}
}
