/*
 * Stand-in for Play Games leaderboards. No Play Games servers: each leaderboard keeps the best
 * score submitted on this device, and the leaderboard screen is asked for with an intent that
 * carries the leaderboard id and that best score.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public final SharedPreferences scores;

    public LeaderboardsClient(Context context) {
        scores = context.getSharedPreferences("leaderboards", Context.MODE_PRIVATE);
    }

    public Task<Intent> getLeaderboardIntent(String leaderboardId) {
        Intent intent = new Intent(ACTION_SHOW_LEADERBOARD)
                .putExtra("leaderboardId", leaderboardId)
                .putExtra("bestScore", scores.getLong(leaderboardId, 0L));
        return new Task<>(intent, null);
    }

    public void submitScore(String leaderboardId, long score) {
        if (score > scores.getLong(leaderboardId, Long.MIN_VALUE)) {
            scores.edit().putLong(leaderboardId, score).apply();
        }
    }
}
