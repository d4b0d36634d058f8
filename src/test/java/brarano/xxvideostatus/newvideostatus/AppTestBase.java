package brarano.xxvideostatus.newvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;

import brarano.xxvideostatus.newvideostatus.Model.Model;
import stubs.StubServer;

/**
 * Runs the app under Robolectric against the stand-in server: background tasks wait until
 * settle() runs them, and each test starts with ads on and no videos or promoted apps held.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void startApp() throws Exception {
        StubServer.start();
        ShadowPausedAsyncTask.overrideExecutor(background);
        Brarano_Const.isActive_Flag = true;
        Model.setArrVideoStatus(new ArrayList<Model>());
        TapToStartActivity.AdData.setArrAdDataExit(new ArrayList<TapToStartActivity.AdData>());
        TapToStartActivity.AdData.setArrAdDataInterstitial(new ArrayList<TapToStartActivity.AdData>());
    }

    /**
     * Lets the main thread run, with time to lay the screens out, and runs the queued background
     * tasks, until nothing is left.
     */
    protected void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } while (background.runAll() > 0);
    }

    /** Starts a screen with the given extras (name, value, ...) and settles it. */
    protected <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Scrolls the cell at position into view and taps it. */
    protected void tapCell(RecyclerView recyclerView, int position) {
        recyclerView.scrollToPosition(position);
        settle();
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    protected void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Starts and settles the activity that {@code from} last asked for, after checking its class. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }
}
