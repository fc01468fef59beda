/*
 * Stand-in for Google Play Games, which no registry serves here: the Games API and its
 * leaderboards. A submitted score is kept as the best per leaderboard id, so what was submitted
 * can be read back.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {
    public static final Api API = new Api();

    public static final class Leaderboards {
        public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

        private static final Map<String, Long> sBestScores = new HashMap<String, Long>();

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            requireConnected(client);
            return new Intent(ACTION_SHOW_LEADERBOARDS);
        }

        public static void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
            requireConnected(client);
            Long best = sBestScores.get(leaderboardId);
            if (best == null || score > best) {
                sBestScores.put(leaderboardId, score);
            }
        }

        /** The best score submitted to the leaderboard, or null when none was. */
        public static Long getBestScore(String leaderboardId) {
            return sBestScores.get(leaderboardId);
        }

        private static void requireConnected(GoogleApiClient client) {
            if (!client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient is not connected yet.");
            }
        }
    }
}
