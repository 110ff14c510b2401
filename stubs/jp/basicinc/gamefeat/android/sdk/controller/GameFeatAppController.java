/* Stand-in for the GameFeat offer wall (an ad service, not rebuilt): logs each call. */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.util.Log;

public class GameFeatAppController {

  public void activateGF(Activity activity, boolean a, boolean b, boolean c) {
    Log.i("GameFeat", "activateGF " + a + " " + b + " " + c);
  }

  public void show(Activity activity) {
    Log.i("GameFeat", "show");
  }
}
