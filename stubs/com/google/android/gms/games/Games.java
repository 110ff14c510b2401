/* Stand-in for Google Play Games (a game's server, not rebuilt): the leaderboard screen intent and a logged score,
   each of which needs a connected client, as the service does. */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
  public static final String API = "Games.API";
  public static final String SCOPE_GAMES = "https://www.googleapis.com/auth/games";

  public static class Leaderboards {
    public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
      checkConnected(client);
      return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
    }

    public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
      checkConnected(client);
      Log.i("Games", "submitScore " + leaderboardId + " " + score);
    }

    private static void checkConnected(GoogleApiClient client) {
      if (!client.isConnected()) {
        throw new IllegalStateException("GoogleApiClient is not connected");
      }
    }
  }
}
