/*
 * Wraps one GoogleApiClient whose connection callbacks are this object; setup builds it and must
 * run before connect, disconnect or getApiClient. Connection outcomes go to the listener set in
 * setup. A failure with a resolution starts that screen instead, and the hosting activity must
 * pass its result to onActivityResult, which retries or reports failure.
 */
package com.cylavio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/** Signs the player in to Google Play Games through its own client and tells its listener how it went. */
public class GameHelper implements
GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener {

  public static final int CLIENT_GAMES = 1;
  /** Request code of the sign-in resolution; tt's own codes, such as 100, are not it. */
  static final int RC_RESOLVE = 9001;

  public interface GameHelperListener {
    void onSignInFailed();
    void onSignInSucceeded();
  }

  private final Activity mActivity;
  private final int mRequestedClients;
  private GoogleApiClient mGoogleApiClient;
  private GameHelperListener mListener;

  public GameHelper(Activity activity, int clientsToUse) {
    mActivity = activity;
    mRequestedClients = clientsToUse;
  }

  public void setup(GameHelperListener listener) {
    mListener = listener;
    GoogleApiClient.Builder builder = new GoogleApiClient.Builder(mActivity, this, this);
    // A bit mask: 1 adds the Games API and scope, while 0 builds a client with neither.
    if ((mRequestedClients & CLIENT_GAMES) != 0) {
      builder.addApi(Games.API).addScope(Games.SCOPE_GAMES);
    }
    mGoogleApiClient = builder.build();
  }

  public GoogleApiClient getApiClient() {
    return mGoogleApiClient;
  }

  public void connect() {
    mGoogleApiClient.connect();
  }

  public void disconnect() {
    mGoogleApiClient.disconnect();
  }

  @Override
  public void onConnected(Bundle connectionHint) {
    mListener.onSignInSucceeded();
  }

  @Override
  public void onConnectionSuspended(int cause) {
    // A suspension is retried at once rather than reported to the listener.
    connect();
  }

  @Override
  public void onConnectionFailed(ConnectionResult result) {
    if (result.hasResolution()) {
      result.startResolutionForResult(mActivity, RC_RESOLVE);
    } else {
      mListener.onSignInFailed();
    }
  }

  public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    // Results under any other request code, such as 100, leave the listener untouched.
    if (requestCode != RC_RESOLVE) {
      return;
    }
    // A finished resolution retries the connection; any other response reports failure.
    if (responseCode == Activity.RESULT_OK) {
      connect();
    } else {
      mListener.onSignInFailed();
    }
  }
}
