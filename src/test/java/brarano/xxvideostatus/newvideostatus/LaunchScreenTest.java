/*
 * Checks the launch screen. On start it should save the screen width, load the three promoted-app
 * lists, add a banner, show a dialog and report the install once. The other tests cover a
 * promoted-app tap, the rate dialog, the privacy link, the start button and the exit confirmation.
 */
package brarano.xxvideostatus.newvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

public class LaunchScreenTest extends AppTestBase {

    private TapToStartActivity launch() {
        return open(TapToStartActivity.class);
    }

    @Test
    public void launchStoresScreenSizeShowsPromotedAppsAndCountsTheInstallOnce() {
        // The server's counts last for the whole JVM and are not reset between tests, so the test
        // compares against the count read before launching.
        int installs = StubServer.installs.getOrDefault("brarano.xxvideostatus.newvideostatus", 0);
        TapToStartActivity activity = launch();

        assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
                PreferenceManager.getDefaultSharedPreferences(activity).getInt("screenWidth", -1));
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.ad_recycle_view);
        assertEquals(3, grid.getAdapter().getItemCount());
        // adView holds the one banner the screen adds.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        assertEquals("Photo Frames", TapToStartActivity.AdData.getArrAdDataStart().get(0).getApp_name());
        // Index 1 must exist, so the exit list holds at least two apps, which matches the exit
        // screen's count in a later test.
        assertEquals("Video Editor", TapToStartActivity.AdData.getArrAdDataExit().get(1).getApp_name());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A second launch must not report again: two launches add one install in all.
        launch();
        assertEquals(installs + 1, (int) StubServer.installs.get("brarano.xxvideostatus.newvideostatus"));
    }

    @Test
    public void promotedAppTapCountsTheClickAndOpensItsStorePage() {
        TapToStartActivity activity = launch();
        int clicks = StubServer.clicks.getOrDefault("com.example.musicplayer", 0);

        // Cell 1 of the start list is com.example.musicplayer. The tap both posts a click count
        // and opens that app's market page.
        tapCell((RecyclerView) activity.findViewById(R.id.ad_recycle_view), 1);

        assertEquals(clicks + 1, (int) StubServer.clicks.get("com.example.musicplayer"));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.musicplayer", store.getDataString());
    }

    @Test
    public void rateNowOpensThisAppsStorePage() {
        TapToStartActivity activity = launch();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the click's store intent be recorded before it is read.
        settle();

        assertEquals("market://details?id=brarano.xxvideostatus.newvideostatus",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void adsByLinkOpensThePrivacyPolicy() {
        TapToStartActivity activity = launch();

        tap(activity, R.id.txt_start_privacy);

        Privacy_Policy_activity policy = next(activity, Privacy_Policy_activity.class);
        WebView webView = (WebView) policy.findViewById(R.id.webview);
        assertEquals(Brarano_Const.PRIVACY_POLICY, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void tapToStartOpensStartAndBackAsksBeforeExiting() {
        TapToStartActivity activity = launch();

        tap(activity, R.id.lin_start);
        next(activity, StartActivity.class);

        // Back on the launch screen opens the exit confirmation instead of closing the screen.
        activity.onBackPressed();
        AdViewExitActivity exit = next(activity, AdViewExitActivity.class);
        assertEquals(2, ((RecyclerView) exit.findViewById(R.id.ad_recycle_view)).getAdapter().getItemCount());
        tap(exit, R.id.btn_no);
        assertTrue(exit.isFinishing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        exit = next(activity, AdViewExitActivity.class);
        // Yes broadcasts the close action, and settle delivers it, so the launch screen is
        // finishing too, unlike after No.
        tap(exit, R.id.btn_yes);
        assertTrue(exit.isFinishing());
        assertTrue(activity.isFinishing());
    }
}
