/* Stand-in for Google Play services' connection result: an error code and, where there is one, a resolution. */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult {
  private final Intent resolution;

  /** errorCode is Play services' reason for the failure; nothing here reads it. */
  public ConnectionResult(int errorCode, Intent resolution) {
    this.resolution = resolution;
  }

  public boolean hasResolution() {
    return resolution != null;
  }

  public void startResolutionForResult(Activity activity, int requestCode) {
    activity.startActivityForResult(resolution, requestCode);
  }
}
