/* Stand-in for Google Play services' client (a sign-in service, not rebuilt): connect() always succeeds, disconnect() ends it. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

  public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);
    void onConnectionSuspended(int cause);
  }

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }

  private final ConnectionCallbacks callbacks;
  private boolean connected;

  private GoogleApiClient(ConnectionCallbacks callbacks) {
    this.callbacks = callbacks;
  }

  public void connect() {
    Log.i("GoogleApiClient", "connect");
    connected = true;
    // Play services connects asynchronously and may report failure; this stub connects at once and
    // calls onConnected before returning, never onConnectionFailed.
    callbacks.onConnected(null);
  }

  public void disconnect() {
    connected = false;
  }

  public boolean isConnected() {
    return connected;
  }

  public static class Builder {
    private final ConnectionCallbacks callbacks;

    public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
      this.callbacks = callbacks;
    }

    public Builder addApi(String api) {
      return this;
    }

    public Builder addScope(String scope) {
      return this;
    }

    public Builder setGravityForPopups(int gravity) {
      return this;
    }

    public GoogleApiClient build() {
      return new GoogleApiClient(callbacks);
    }
  }
}
