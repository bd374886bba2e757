/*
 * Activity that tweets the share message as soon as it is created and tweets it again when told a
 * login succeeded. The token arguments it receives are not used.
 */
package com.telmezo.colorbrix.twitter;

import android.app.Activity;
import android.os.Bundle;

import com.telmezo.colorbrix.R;

public class TwitterHelper extends Activity implements TwitterPostListener {
	private TwitterWrapper mTwitterWrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mTwitterWrapper = new TwitterWrapper(this);
		mTwitterWrapper.tweet(getString(R.string.share_message));
	}

	@Override
	public void onTwitterLoginSuccess(String accessToken, String accessTokenSecret) {
		mTwitterWrapper.tweet(getString(R.string.share_message));
	}
}
