/*
 * Stand-in for Google Play games services: each leaderboard keeps the best score submitted on
 * this device, and its intent names the leaderboard and carries that score.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class Games {

    public static final class Leaderboards {
        private static final Map<String, Long> bestScores = new HashMap<>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            Long best = bestScores.get(leaderboardId);
            if (best == null || score > best) {
                bestScores.put(leaderboardId, score);
            }
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            Intent intent = new Intent("com.google.android.gms.games.VIEW_LEADERBOARD");
            intent.putExtra("leaderboard_id", leaderboardId);
            Long best = bestScores.get(leaderboardId);
            if (best != null) {
                intent.putExtra("score", best.longValue());
            }
            return intent;
        }
    }
}
