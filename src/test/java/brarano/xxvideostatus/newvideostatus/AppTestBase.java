package brarano.xxvideostatus.newvideostatus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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
 * settle() runs them, and each test starts with ads on and no videos held.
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
    }

    /**
     * Runs the queued background tasks and what they post back, until nothing is left, then lets
     * the screens lay out.
     */
    protected void settle() {
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (background.runAll() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Starts the activity that from last asked for, after checking it is of the given class. */
    protected <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
