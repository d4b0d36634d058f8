/*
 * Follows a video from a category list to the player, the saved file, the share screen and My
 * Downloads. Category screens must show the server's two videos and hand the tapped video's
 * category, title and URL to FullScreenActivity2. Next must save the served bytes under a category
 * folder and open VideoMediaActivity. If the title leaves its folder or the URL has no video, it
 * must save nothing and open nothing. Sharing goes through a storage-permission request. My
 * Downloads lists folders, then their videos.
 */
package brarano.xxvideostatus.newvideostatus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.Model.Model;

public class VideoTest extends AppTestBase {

    /**
     * The folder under external storage that the player saves into, with one subfolder per
     * category.
     */
    private final File downloads = new File(Environment.getExternalStorageDirectory(), "XX Video Status");

    private RecyclerView songs(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.list_of_songs);
    }

    /** The category's videos come from the stand-in, and a tap opens the player with that video. */
    private void videoGridOpensPlayer(Class<? extends Activity> screen, String category, String title, String url) {
        Activity activity = open(screen, "Title", category);
        // Both categories used here must show two videos.
        assertEquals(2, songs(activity).getAdapter().getItemCount());

        // The second cell, index 1, is the one whose details the callers pass in.
        tapCell(songs(activity), 1);

        Intent player = next(activity, FullScreenActivity2.class).getIntent();
        assertEquals(category, player.getStringExtra("Cat_title"));
        assertEquals(title, player.getStringExtra("Song_title"));
        assertEquals(url, player.getStringExtra("Video_url"));
    }

    @Test
    public void allSongsListShowsTheCategorysVideos() {
        videoGridOpensPlayer(AllSongsListActivity.class, "Latest", "City Lights", "http://videostatus.example/videos/video2.mp4");
    }

    @Test
    public void songsListShowsTheCategorysVideos() {
        videoGridOpensPlayer(SongsListActivity.class, "Bollywood Love", "Sunrise", "http://videostatus.example/videos/video1.mp4");
    }

    @Test
    public void aCategoryTheServerHasNoneOfKeepsTheEarlierList() {
        Model earlier = new Model();
        earlier.setVideo_title("Earlier");
        ArrayList<Model> list = new ArrayList<>();
        list.add(earlier);
        // Seeds the shared list as if an earlier category had been shown.
        Model.setArrVideoStatus(list);

        Activity activity = open(AllSongsListActivity.class, "Title", "TV");

        // The server has no videos for TV, so the grid still shows the seeded entry rather than an
        // empty list.
        assertEquals(1, songs(activity).getAdapter().getItemCount());
        assertEquals("Earlier", Model.getArrVideoStatus().get(0).getVideo_title());
    }

    @Test
    public void nextSavesTheVideoUnderItsCategoryAndOpensIt() throws Exception {
        FullScreenActivity2 player = open(FullScreenActivity2.class, "Cat_title", "Love", "Song_title", "Together",
                "Video_url", "http://videostatus.example/videos/video3.mp4");

        tap(player, R.id.lin_next);

        File saved = new File(downloads, "Love/Together.mp4");
        // The saved file must match the served file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/www/videos/video3.mp4")), Files.readAllBytes(saved.toPath()));
        Intent media = next(player, VideoMediaActivity.class).getIntent();
        assertEquals(saved.getPath(), media.getStringExtra("path"));
        // Here Cat_title_h carries the category; when opened from My Downloads it carries the file
        // name instead.
        assertEquals("Love", media.getStringExtra("Cat_title_h"));
    }

    @Test
    public void aSaveThatFailsLeavesNoFileAndOpensNothing() {
        // A title that climbs out of the category folder must not write x.mp4 outside the
        // downloads folder.
        FullScreenActivity2 player = open(FullScreenActivity2.class, "Cat_title", "Love", "Song_title", "../../x",
                "Video_url", "http://videostatus.example/videos/video3.mp4");
        tap(player, R.id.lin_next);
        assertFalse(new File(downloads.getParentFile(), "x.mp4").exists());
        // Not even the Love folder may be left behind.
        assertFalse(new File(downloads, "Love").exists());
        assertNull(shadowOf(player).getNextStartedActivity());

        // A video URL that the server answers with 404 must leave no partial file.
        player = open(FullScreenActivity2.class, "Cat_title", "Love", "Song_title", "Gone",
                "Video_url", "http://videostatus.example/videos/gone.mp4");
        tap(player, R.id.lin_next);
        assertFalse(new File(downloads, "Love/Gone.mp4").exists());
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    /** Taps a share button, and the system grants the storage permission it asks for. */
    private void share(VideoMediaActivity activity, int button) {
        tap(activity, button);
        Intent granted = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {PackageManager.PERMISSION_GRANTED});
        // requestPermissions is recorded as a started activity. Answering it with these extras
        // delivers the grant back to the screen's onRequestPermissionsResult, as the system would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, granted);
        settle();
    }

    @Test
    public void sharingSendsTheFileToTheChosenAppAndHomeGoesBackToStart() {
        // Launching first loads the promoted-app lists, so the home button's screen has its one
        // interstitial app. Clearing the launch screen's recorded starts keeps them out of the
        // checks below.
        shadowOf(open(TapToStartActivity.class)).clearNextStartedActivities();
        VideoMediaActivity activity = open(VideoMediaActivity.class, "Cat_title_h", "Love", "path", "/sdcard/a.mp4");

        // A cancelled request answers with no results, and a screen rebuilt meanwhile has no tap.
        activity.onRequestPermissionsResult(786, new String[0], new int[0]);
        activity.onRequestPermissionsResult(786, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // Neither answer started anything.
        assertNull(shadowOf(activity).getNextStartedActivity());

        share(activity, R.id.whatsapp_click);
        // Without WhatsApp installed, sharing stops at this toast.
        assertEquals("App Not Intalled.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Registering the package with the shadow package manager makes the app treat WhatsApp as
        // installed.
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        share(activity, R.id.whatsapp_click);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, which is aimed at WhatsApp and carries the video path
        // as a file URI.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.parse("file:///sdcard/a.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        share(activity, R.id.more_click);
        chooser = shadowOf(activity).getNextStartedActivity();
        // More shares to any app, so its send intent names no package.
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        tap(activity, R.id.lin_homebtn);
        AdViewInterstitialActivity interstitial = next(activity, AdViewInterstitialActivity.class);
        assertEquals(1, ((RecyclerView) interstitial.findViewById(R.id.ad_recycle_view)).getAdapter().getItemCount());
        tap(interstitial, R.id.btn_close);
        next(interstitial, StartActivity.class);
        // Close opens StartActivity and finishes the interstitial screen.
        assertTrue(interstitial.isFinishing());
    }

    private void tapItem(AdapterView<?> list, int position) {
        // getChildAt indexes laid-out children, so this matches the adapter position only while
        // the first item is the first child.
        View item = list.getChildAt(position);
        list.performItemClick(item, position, 0);
        settle();
    }

    @Test
    public void myDownloadsListsFoldersThenTheirVideosThenPlaysOne() throws Exception {
        assertTrue(new File(downloads, "Love").mkdirs());
        // The file can be empty, since the test only follows names and paths.
        assertTrue(new File(downloads, "Love/Together.mp4").createNewFile());
        StartActivity start = open(StartActivity.class);
        tap(start, R.id.my_download);
        DownloadActivity folders = next(start, DownloadActivity.class);

        AdapterView<?> grid = (AdapterView<?>) folders.findViewById(R.id.grid_foldr);
        // rel_visi is the empty-state view, and it must stay gone once a folder exists.
        assertEquals(View.GONE, folders.findViewById(R.id.rel_visi).getVisibility());
        assertEquals(1, grid.getCount());
        tapItem(grid, 0);

        VideoListActivity videos = next(folders, VideoListActivity.class);
        tapItem((AdapterView<?>) videos.findViewById(R.id.video_list), 0);

        Intent media = next(videos, VideoMediaActivity.class).getIntent();
        assertEquals(new File(downloads, "Love/Together.mp4").getPath(), media.getStringExtra("path"));
        assertEquals("Together.mp4", media.getStringExtra("Cat_title_h"));
    }

    @Test
    public void myDownloadsShowsTheEmptyStateForAnEmptyFolder() {
        // Creates only the downloads folder itself, with no category folders in it.
        assertTrue(downloads.mkdirs());

        DownloadActivity folders = open(DownloadActivity.class);

        // With no folders to list, the empty state shows.
        assertEquals(View.VISIBLE, folders.findViewById(R.id.rel_visi).getVisibility());
    }
}
