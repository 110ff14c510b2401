/* Stand-in for the asta icon ad loader (an ad service, not rebuilt): logs each call. */
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

public class IconLoader<T> {

  public IconLoader(String mediaCode, Context context) {
  }

  public void setRefreshInterval(int seconds) {
    Log.i("IconLoader", this + " setRefreshInterval " + seconds);
  }

  public void startLoading() {
    Log.i("IconLoader", this + " startLoading");
  }

  public void stopLoading() {
    Log.i("IconLoader", this + " stopLoading");
  }
}
