/*
 * Checks tt under Robolectric by its effects: started intents, view layout and visibility, and the
 * lines the stubbed libraries log, read back per tag. Each test gets a new instance and so a new
 * activity, already through create, start and resume. The last test swaps in its own GameHelper to
 * hear the sign-in listener.
 */
package com.cylavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.nend.android.NendAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ttTest {
  private final ActivityController<tt> controller = Robolectric.buildActivity(tt.class).setup();
  private final tt activity = controller.get();

  /**
   * Messages keep their logging order, so tests index them to check call order as well as content.
   */
  private static List<String> logs(String tag) {
    List<String> messages = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      messages.add(item.msg);
    }
    return messages;
  }

  @Test
  public void onCreateBuildsTheScreen() {
    ViewGroup content = activity.findViewById(android.R.id.content);
    // Tests rely on child order in the content frame: the icon rows at 1, the NendAdView at 2 and
    // the center banner at 3.
    View icons = content.getChildAt(1);
    assertTrue(icons.findViewById(R.id.iconCellLayout1) != null);
    assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) icons.getLayoutParams()).gravity);
    List<String> joined = logs("IconCell");
    assertEquals(16, joined.size());
    // The set collapses repeats, so the sixteen cell calls hold only two distinct messages, one of
    // them a white title color.
    assertEquals(2, new HashSet<>(joined).size());
    assertTrue(joined.contains("setTitleColor ffffffff"));
    // Loader lines begin with the loader's toString, which varies, so only the ending is compared.
    assertTrue(logs("IconLoader").get(0).endsWith("setRefreshInterval 15"));

    assertTrue(content.getChildAt(2) instanceof NendAdView);
    assertTrue(logs("NendAdView").contains("132744 loadAd"));
    View center = content.getChildAt(3);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) center.getLayoutParams();
    int h = activity.getWindowManager().getDefaultDisplay().getHeight();
    assertEquals(Gravity.CENTER, params.gravity);
    // Integer math on a 480-pixel base: h = 800 gives -24000 / 480 = -50, and h = 470 gives
    // -29.375, truncated toward zero to -29.
    assertEquals(-30 * h / 480, params.bottomMargin);
  }

  @Test
  public void lifecycleConnectsActivatesAndLoadsIcons() {
    // The stub logs each connect(), so startup connects exactly twice.
    assertEquals(2, logs("GoogleApiClient").size());
    assertEquals("activateGF true true true", logs("GameFeat").get(0));
    assertTrue(logs("IconLoader").get(1).endsWith("startLoading"));
    controller.pause();
    assertTrue(logs("IconLoader").get(2).endsWith("stopLoading"));
  }

  @Test
  public void iconRowsAndCenterBannerShowAndHide() {
    View row1 = activity.findViewById(R.id.iconCellLayout1);
    View row2 = activity.findViewById(R.id.iconCellLayout2);
    tt.closeAdView2();
    assertEquals(View.INVISIBLE, row1.getVisibility());
    assertEquals(View.INVISIBLE, row2.getVisibility());
    tt.showasta();
    assertEquals(View.VISIBLE, row1.getVisibility());
    assertEquals(View.VISIBLE, row2.getVisibility());

    ViewGroup content = activity.findViewById(android.R.id.content);
    View center = content.getChildAt(3);
    tt.showAdView2();
    assertEquals(View.INVISIBLE, center.getVisibility());
    tt.showAdView();
    assertEquals(View.VISIBLE, center.getVisibility());
    // Spot 132744 loads once at creation; 132745 is paused by showAdView2, then resumed and
    // reloaded by showAdView.
    assertEquals(List.of("132744 loadAd", "132745 pause", "132745 resume", "132745 loadAd"), logs("NendAdView"));
  }

  @Test
  public void reviewShareAndOfferWallStartTheirScreens() {
    tt.review2();
    Intent review = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, review.getAction());
    assertEquals("https://play.google.com/store/apps/details?id=com.cylavio&hl=ja", review.getDataString());
    tt.tweet("score 1234");
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertEquals("score 1234", share.getStringExtra(Intent.EXTRA_TEXT));
    tt.setGameFeat();
    assertEquals("show", logs("GameFeat").get(1));
  }

  @Test
  public void leaderboardOpensAndTakesScores() {
    tt.openRanking();
    IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    // Request code 100 differs from GameHelper's 9001, so sign-in result handling passes this
    // screen's result by.
    assertEquals(100, started.requestCode);
    assertEquals("YOUR_LEADERBOARD_ID", started.intent.getStringExtra("leaderboardId"));
    // The text is parsed to a number before submission; non-numeric text throws, as the next test
    // shows.
    tt.postHighScore("1234");
    assertEquals(List.of("submitScore YOUR_LEADERBOARD_ID 1234"), logs("Games"));

    // Signed out (sign-in declined or failed): neither call may reach Games and crash.
    tt.mGameHelper.getApiClient().disconnect();
    tt.openRanking();
    tt.postHighScore("5678");
    // The first intent was already taken from the queue, so null means the signed-out call started
    // nothing, and no second score was logged.
    assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());
    assertEquals(List.of("submitScore YOUR_LEADERBOARD_ID 1234"), logs("Games"));
  }

  @Test(expected = NumberFormatException.class)
  public void postHighScoreRejectsText() {
    tt.postHighScore("abc");
  }

  @Test
  public void signInRules() {
    List<String> heard = new ArrayList<>();
    // Replacing this static field lets the test hear the listener while it drives sign-in through
    // the activity's own callbacks.
    tt.mGameHelper = new GameHelper(activity, GameHelper.CLIENT_GAMES);
    tt.mGameHelper.setup(new GameHelper.GameHelperListener() {
      public void onSignInFailed() { heard.add("failed"); }
      public void onSignInSucceeded() { heard.add("succeeded"); }
    });
    // A null resolution makes hasResolution() false, so failure is reported without starting any
    // screen.
    activity.onConnectionFailed(new ConnectionResult(4, null));
    assertEquals(List.of("failed"), heard);

    Intent resolution = new Intent("resolve");
    activity.onConnectionFailed(new ConnectionResult(4, resolution));
    IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(resolution, started.intent);
    // Request code 100 is not RC_RESOLVE, so even RESULT_OK changes nothing.
    activity.onActivityResult(100, Activity.RESULT_OK, null);
    assertEquals(List.of("failed"), heard);
    // RESULT_OK under RC_RESOLVE reconnects, and the stub client calls onConnected within
    // connect(), so success is heard at once.
    activity.onActivityResult(started.requestCode, Activity.RESULT_OK, null);
    assertEquals(List.of("failed", "succeeded"), heard);
    activity.onActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
    assertEquals(List.of("failed", "succeeded", "failed"), heard);
  }
}
