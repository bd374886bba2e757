/* Stand-in for Google Play Games: Leaderboards keeps the last score for each leaderboard id. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
	public static final Object API = new Object();
	public static final Leaderboards Leaderboards = new Leaderboards();

	public static class Leaderboards {
		public final Map<String, Long> submitted = new HashMap<String, Long>();

		/**
		 * Only records the score in memory; the real call sends it to Play Games.
		 */
		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			submitted.put(leaderboardId, score);
		}

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}
}
