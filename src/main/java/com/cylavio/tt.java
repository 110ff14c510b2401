/*
 * Runs the native game library inside a Cocos2d-x activity, lays ad views over the game screen and
 * wires in Google Play Games sign-in and leaderboards. onCreate builds the Games clients and adds
 * the overlays: a layout with two rows of icon ad cells that setUpIconLoader registers with one
 * IconLoader, a top banner, and a second banner near the center. The static methods act on the
 * instance kept in the static fields me and activity, so onCreate must have run before any of them
 * is called; those that change views post the change through runOnUiThread. onStart and onStop
 * connect and disconnect the clients, and onResume and onPause start and stop icon loading.
 */
package com.cylavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import net.nend.android.NendAdView;

import org.cocos2dx.lib.Cocos2dxActivity;

public class tt extends Cocos2dxActivity implements
GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener,
GameHelper.GameHelperListener {

  /**
   * Used for the lifecycle logs; the icon loader code logs under _LOG_TAG instead.
   */
  static final String TAG = "tt";				// ログタグの名前。
  private final int WC = LinearLayout.LayoutParams.WRAP_CONTENT;
  private final int MP = LinearLayout.LayoutParams.MATCH_PARENT;
  private final int FP = LinearLayout.LayoutParams.FILL_PARENT;
  private View m_view = null;

  // Icon Loader Object
	private IconLoader<Integer> _iconLoader;
	private IconLoader<Integer> iconAd;
	public LinearLayout iconAdView;
	private static final String _MEDIA_CODE = "YOUR_ASTA_MEDIA_CODE";
	/**
	 * Set when the instance is created, from the package of the runtime class.
	 */
	private final String _LOG_TAG= getClass().getPackage().getName();
  
     /* Google Play Services関連 */
	public static GoogleApiClient mGoogleApiClient = null;
	/**
	 * Static so the static leaderboard methods can reach it; each onCreate replaces it.
	 */
	public static	GameHelper mGameHelper;
   
  /**
   * Both end up holding the same instance after onCreate. The static methods dereference them
   * without checks.
   */
  private static tt me = null;
  private static Activity activity = null;
  private static LinearLayout container;
  
  /* GameFeat set mem */
  private static GameFeatAppController gfAppController;
  
  static {
    // Runs once when the class loads, before any instance exists, so nativeEnd can bind to the
    // loaded library.
    System.loadLibrary("game");
  }

  public native static void nativeEnd();
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	/* Google Play Servicesの設定 */
	// Google API client Objectの作成
	mGoogleApiClient = new GoogleApiClient.Builder(this, this, this).
	addApi(Games.API).
	addScope(Games.SCOPE_GAMES).
	setGravityForPopups(Gravity.TOP | Gravity.CENTER_HORIZONTAL).
	build();
	// GameHelperの初期化と設定
	int clientsToUse = GameHelper.CLIENT_GAMES; //利用するClient
	mGameHelper = new GameHelper(this, clientsToUse);
	// Registers this activity as the listener, so sign-in results arrive in onSignInSucceeded and
	// onSignInFailed.
	mGameHelper.setup(this);
    
    // Set before the container is built because the container takes it as its Context.
    me = this;
   
    // An empty full-size layout over the content, kept in a static field.
    container = new LinearLayout(me);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(MP, MP); 
    me.addContentView(container, lp);
    // GameFeatの設定 追記
	gfAppController = new GameFeatAppController();

	activity = this;
		// Layoutのロード
		m_view = getLayoutInflater().inflate(R.layout.activity_main, null);
		FrameLayout.LayoutParams params_main = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params_main.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; // 上部・中央に
		// Must come before setUpIconLoader, because findViewById only finds the icon rows once
		// this layout is attached.
		addContentView(m_view, params_main);
    
    setUpIconLoader();
	  
	  // バナー広告
	  NendAdView nendAdView = new NendAdView(getApplicationContext(), 132744, "YOUR_NEND_API_KEY_1", true);
	  FrameLayout.LayoutParams params_nend = new FrameLayout.LayoutParams(
	    FrameLayout.LayoutParams.WRAP_CONTENT,
	    FrameLayout.LayoutParams.WRAP_CONTENT );
	  params_nend.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL; // 上部・中央に
	  this.addContentView(nendAdView, params_nend);
	  // The top banner is kept only locally and starts loading at once. The center banner below is
	  // added but only loaded in showAdView.
	  nendAdView.loadAd();
	  
	  // Kept in a static field so the static show and hide methods can reach it.
	  nendAdViewCenter = new NendAdView(getApplicationContext(), 132745, "YOUR_NEND_API_KEY_2", true);
	  centerAdParams = new FrameLayout.LayoutParams(
	    FrameLayout.LayoutParams.WRAP_CONTENT,
	    FrameLayout.LayoutParams.WRAP_CONTENT );
	  centerAdParams.gravity = Gravity.CENTER;
	  WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
	  Display disp = wm.getDefaultDisplay();
	  int h = disp.getHeight();
	  // Scales -30 px from a 480 px reference height, multiplying first so integer division keeps
	  // precision: h = 1920 gives -120. FrameLayout's vertical centering subtracts the bottom
	  // margin, so the ad sits that many pixels below center.
	  int ypos = -30 * h / 480;
	  centerAdParams.setMargins(0, 0, 0, ypos);
	  this.addContentView(nendAdViewCenter, centerAdParams);
  }

  	/** アイコン広告表示Viewの初期化 */
	protected void setUpIconLoader() {
		// IconLoaderの生成
		if (_iconLoader == null) {
			// Any exception during setup is only logged. The loader may already be assigned, so a
			// later call skips setup because of the null check.
			try {
				// IconLoaderの生成
				_iconLoader = new IconLoader<Integer>(_MEDIA_CODE, this);
				Log.v(_LOG_TAG, "_iconLoader: " + _iconLoader);
				// IconAdCellを取得してIconLoaderに追加 (広告表示のセット)
				ViewGroup cellLayout1 = findViewById(R.id.iconCellLayout1);
				Log.v(_LOG_TAG, "vGrp: " + cellLayout1);
				// Only IconCell children are registered and turned white; other children are
				// skipped. Both rows share the one loader.
				for (int i = 0, count = cellLayout1.getChildCount(); i < count; i++) {
					View view = cellLayout1.getChildAt(i);
					Log.v(_LOG_TAG, "View at " + i + ":" + view);
					if (view instanceof IconCell) {
						((IconCell) view).addToIconLoader(_iconLoader);
						((IconCell) view).setTitleColor(Color.WHITE); // 白色
					}
				}
				ViewGroup cellLayout2 = findViewById(R.id.iconCellLayout2);
				Log.v(_LOG_TAG, "vGrp2: " + cellLayout2);
				for (int i=0, count=cellLayout2.getChildCount(); i<count; i++) {
					View view = cellLayout2.getChildAt(i);                    
					Log.v(_LOG_TAG, "View at " + i + ":" + view);
					if (view instanceof IconCell) {
						((IconCell) view).addToIconLoader(_iconLoader);
						((IconCell) view).setTitleColor(Color.WHITE); // 白色
					}
				}
				// Loading itself starts in onResume, not here.
				_iconLoader.setRefreshInterval(15);//15秒に1回広告更新
				
			} catch (Exception e) {
				// Exception
				Log.w(_LOG_TAG, "Exception in creation");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Builds a row of four cells, each 80 dp high. A width of 1 with weight 1 splits the row
	 * evenly, and all cells share a separate loader, iconAd. The row is kept in iconAdView and not
	 * attached here.
	 */
	private void initIconAd() {
        Log.v(TAG, "initIconAd");
        iconAdView = new LinearLayout(this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
        		MP,
                (int) (80 * getResources().getDisplayMetrics().density));
        iconAdView.setLayoutParams(lp);
        iconAd = new IconLoader<Integer>(_MEDIA_CODE, this);
        //ロードする間隔
        iconAd.setRefreshInterval(15); //15秒毎
        for (int i = 0 ; i < 4; ++i) {
            LinearLayout temp = new LinearLayout(this);
            LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(
            		1,
            		(int) (80 * getResources().getDisplayMetrics().density),
                    1);
            temp.setLayoutParams(tlp);
            new IconAd(this, temp, iconAd);
            iconAdView.addView(temp);
        }
    }

  public static void showasta() {
    // Views may only change on the UI thread, so the change is posted there whichever thread calls
    // this.
    activity.runOnUiThread(
      new Runnable() {
        public void run() {
          tt.me.findViewById(R.id.iconCellLayout1).setVisibility(View.VISIBLE);
          tt.me.findViewById(R.id.iconCellLayout2).setVisibility(View.VISIBLE);	 
        }
      }
    );
  }
  
  public static void showAdView() {
    activity.runOnUiThread(
      new Runnable() {
        public void run() {
          tt.nendAdViewCenter.setVisibility(View.VISIBLE);
          // Resumes before loading, undoing the pause done in showAdView2.
          tt.nendAdViewCenter.resume();
          tt.nendAdViewCenter.loadAd();    
        }
      }
    );
  }
  
  @Override
	public void onStart(){
		super.onStart();
	    /* Google play 関連 */
		mGoogleApiClient.connect();
		// Runs on every start, not only the first.
		gfAppController.activateGF(activity, true, true, true);
		// mGameHelper初期化チェック処理
		if(mGameHelper != null)
			mGameHelper.connect();
	}

	@Override
	protected void onStop() {
		// Both clients connected in onStart are released here; the next onStart connects them again.
		mGoogleApiClient.disconnect();
		if(mGameHelper != null)
			mGameHelper.disconnect();
		super.onStop();
	}

  	@Override
	protected void onResume() {
		super.onResume();
		// Paired with stopLoading in onPause, so icons refresh only while the activity is in the
		// foreground.
		_iconLoader.startLoading();
		Log.v(TAG, "onResume");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.v(TAG, "onRestart");
	}

	@Override
	public void onPause() {
		_iconLoader.stopLoading();
		super.onPause();
		Log.v(TAG, "onPause");
	}
    
	@Override
	public void onConnected(Bundle connectionHint) {
	}

	@Override
	public void onConnectionSuspended(int cause) {
		// mGameHelper初期化チェック処理
		if(mGameHelper != null)
			mGameHelper.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		// mGameHelper初期化チェック処理
		if(mGameHelper != null)
			mGameHelper.onConnectionFailed(connectionResult);
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
	  // mGameHelper初期化チェック処理
	  if ( mGameHelper != null ){
		// Also receives request code 100 from openRanking.
		mGameHelper.onActivityResult(requestCode, responseCode, intent);
	  }
	  return;
	}
  
  @Override
  public void onSignInFailed(){}
  @Override
  public void onSignInSucceeded(){}
  
  private static NendAdView nendAdViewCenter;
  private static FrameLayout.LayoutParams centerAdParams;
  
  public static void showAdView2() {
    activity.runOnUiThread(
      new Runnable() {
        public void run() {
          // The null check lets this run safely before onCreate has built the banner.
          if (nendAdViewCenter != null) { 
            nendAdViewCenter.setVisibility(View.INVISIBLE);
            nendAdViewCenter.pause();
          }
        }
      }
    );
  }
  
  /**
   * Only hides the icon rows. Loading continues until onPause, because it follows the lifecycle,
   * not visibility.
   */
  public static void closeAdView2() {
  		activity.runOnUiThread(
  		new Runnable() {
  			public void run() {
  				tt.me.findViewById(R.id.iconCellLayout1).setVisibility(View.INVISIBLE);
  				tt.me.findViewById(R.id.iconCellLayout2).setVisibility(View.INVISIBLE);
  			}
  		}
  	);
  }

  public static void review2() {
    // Opens the store page for this package in Japanese, through whatever app handles ACTION_VIEW.
    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.cylavio&hl=ja");
    Intent i = new Intent(Intent.ACTION_VIEW, uri);
    activity.startActivity(i);
  }

  public static void tweet(String msg){
    //テキスト共有アプリを起動
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, msg);
    // No chooser is built, so the system decides how to pick the sharing app. startActivity throws
    // ActivityNotFoundException if no app accepts plain text.
    activity.startActivity(intent);
  }
  

  public static void openRanking() {
    String LeaderboardID;
    
    // connect() returns before the connection completes, so it has no effect on the check below.
    mGoogleApiClient.connect();
    LeaderboardID = "YOUR_LEADERBOARD_ID";
    // Games needs a connected client: signed out, the leaderboard is not opened.
    if (!mGameHelper.getApiClient().isConnected()) return;
    // Request code 100 comes back through onActivityResult, which passes it to mGameHelper. The
    // intent is built from mGameHelper's client, not from tt's own client connected above.
    me.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGameHelper.getApiClient(), LeaderboardID), 100);

  }
  
  public static void postHighScore(String score) {//save score
	    String LeaderboardID;
	    int scores;
	    LeaderboardID = "YOUR_LEADERBOARD_ID";
	    // Parses before the connection check, so "1200" gives 1200, while "12.5" throws
	    // NumberFormatException even when signed out.
	    scores = Integer.parseInt(score);
	    if (!mGameHelper.getApiClient().isConnected()) return;
	    // Submitted without waiting for a result.
	    Games.Leaderboards.submitScore(mGameHelper.getApiClient(), LeaderboardID, scores);
	  }
  
  public static void setGameFeat() {
	  // Uses the controller created in onCreate and activated in onStart.
	  gfAppController.show(activity);
	}
	
  /**
   * Has no body, so calling it does nothing.
   */
  public static void setGameFeat2() {
  }	
}
