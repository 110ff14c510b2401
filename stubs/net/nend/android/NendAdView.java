/* Stand-in for the nend banner (an ad service, not rebuilt): an empty View that logs each call. */
package net.nend.android;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class NendAdView extends View {
  private final int spotId;

  public NendAdView(Context context, int spotId, String apiKey, boolean adjustSize) {
    super(context);
    this.spotId = spotId;
  }

  public void loadAd() {
    Log.i("NendAdView", spotId + " loadAd");
  }

  public void pause() {
    Log.i("NendAdView", spotId + " pause");
  }

  public void resume() {
    Log.i("NendAdView", spotId + " resume");
  }
}
