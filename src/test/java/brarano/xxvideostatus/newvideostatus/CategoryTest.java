/*
 * Drives the category grid of MainActivity. Reached from StartActivity, it should show 25
 * categories and a banner, and open the tapped category's video list with its title and position.
 * When offline it should stop at a no-internet dialog. The Bollywood cell should go through its
 * own sub-list, and with ads off the banner should be skipped.
 */
package brarano.xxvideostatus.newvideostatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CategoryTest extends AppTestBase {

    private MainActivity categories() {
        StartActivity start = open(StartActivity.class);
        // The start button is the usual way into the category screen, so the test goes through it
        // rather than opening MainActivity directly.
        tap(start, R.id.start_activity);
        return next(start, MainActivity.class);
    }

    private RecyclerView grid(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.category_recycle_view);
    }

    @Test
    public void categoryTapOpensItsVideosWhenOnline() {
        MainActivity activity = categories();
        assertEquals(25, grid(activity).getAdapter().getItemCount());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_adView)).getChildCount());

        tapCell(grid(activity), 2);

        AllSongsListActivity songs = next(activity, AllSongsListActivity.class);
        assertEquals("Love", songs.getIntent().getStringExtra("Title"));
        assertEquals(2, songs.getIntent().getIntExtra("Position", -1));
    }

    @Test
    public void categoryTapOfflineShowsNoInternetUntilTryAgain() {
        MainActivity activity = categories();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the mobile and the Wi-Fi network info leaves the app no connection to
        // find.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);

        tapCell(grid(activity), 2);

        // Offline, the tap must not navigate, and the dialog's Try Again button only dismisses the
        // dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_try_again).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bollywoodCellOpensItsListWhoseTapOpensThatList() {
        MainActivity activity = categories();

        // Cell 16 is the Bollywood category, which opens a second category list instead of videos.
        tapCell(grid(activity), 16);

        BollywoodActivity bollywood = next(activity, BollywoodActivity.class);
        tapCell((RecyclerView) bollywood.findViewById(R.id.category_recycle_view), 1);
        SongsListActivity songs = next(bollywood, SongsListActivity.class);
        assertEquals("Bollywood Sad", songs.getIntent().getStringExtra("Title"));
    }

    @Test
    public void withAdsOffNoBannerIsAddedAndTapsNavigateAtOnce() {
        Brarano_Const.isActive_Flag = false;
        // Opened directly, since only the ads flag matters here.
        MainActivity activity = open(MainActivity.class);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.banner_adView)).getChildCount());

        tapCell(grid(activity), 0);

        // With ads off, the first cell, Latest, still opens its list.
        assertEquals("Latest", next(activity, AllSongsListActivity.class).getIntent().getStringExtra("Title"));
    }
}
