/*
 * Launches the app from its manifest launcher intent under Robolectric, renders every screen it
 * goes on to open and writes each one to a numbered PNG. start() loops over screens: it builds the
 * activity from the current intent, lets it settle, saves it, then polls for the next activity the
 * screen starts on its own. The loop ends when a screen starts nothing within the polling window.
 * settle() and the polling both call allow(), so a permission prompt is granted whenever it
 * appears. The main-looper shadow and the last answered request are shared by all three methods.
 * The promotion server runs for the whole walk and is stopped in a finally block.
 */
package exito.photo.frame.firework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubs.host.MediaStoreProvider;
import stubs.host.PromotionServer;

/**
 * The start command (mvn test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false): launches the
 * app's launcher activity through the manifest with the promotion and media-store stand-ins,
 * answers permission requests with Allow, follows the screens the app opens on its own and saves a
 * PNG of each (with its open dialogs) under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    /**
     * The main looper's shadow, used to advance scheduled time both while a screen settles and
     * while start() waits for the next screen.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    /**
     * The shadow keeps returning the latest request on every poll, so comparing by identity
     * against this field makes each request answered exactly once.
     */
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void start() throws Exception {
        PromotionServer server = PromotionServer.start();
        try {
            // Registers the media provider under the "media" authority before any screen can query
            // it.
            Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
            Application app = RuntimeEnvironment.getApplication();
            // This is null if the manifest declares no launcher activity; the outer loop then
            // never runs.
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            File dir = new File("target/screens");
            dir.mkdirs();
            // n numbers the PNGs in the order the screens are reached, so the files sort in visit
            // order.
            for (int n = 1; intent != null; n++) {
                // asSubclass throws if the intent names a class that is not an Activity; setup()
                // runs the create, start and resume steps before the screen is drawn.
                Activity screen = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                settle(screen);
                File png = new File(dir, n + "-" + screen.getClass().getSimpleName() + ".png");
                save(screen, png);
                System.out.println("screen " + n + ": " + png);
                // Cleared so the inner loop polls; if all 100 polls pass without a started
                // activity, intent stays null and the walk ends.
                intent = null;
                // Each poll advances 100 ms of looper time, so a screen has up to 10 s of
                // scheduled time to move on; the 10 ms real sleep gives other threads a chance to
                // post their work.
                for (int step = 0; step < 100 && intent == null; step++) {
                    looper.idleFor(Duration.ofMillis(100));
                    Thread.sleep(10);
                    allow(screen);
                    // getNextStartedActivity removes the intent from the shadow's queue, so the
                    // same start is never followed twice.
                    intent = shadowOf(screen).getNextStartedActivity();
                }
            }
        } finally {
            // Stopped even when a screen fails to build, so the server never outlives the test.
            server.stop();
        }
    }

    /** Runs the screen until its main thread has had nothing due for a second and a half. */
    private void settle(Activity screen) throws InterruptedException {
        // quietSince is reset whenever work is due soon; the method returns after 1500 ms of real
        // time with no such work, or simply stops after 20 s of real time.
        long quietSince = System.currentTimeMillis();
        for (long end = quietSince + 20000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            allow(screen);
            long next = looper.getNextScheduledTaskTime().toMillis();
            // A task counts as busy only if it is due within 200 ms: one due 150 ms ahead resets
            // the quiet clock, one due 500 ms ahead does not. A zero time is treated as nothing
            // scheduled.
            if (!looper.isIdle() || next != 0 && next - SystemClock.uptimeMillis() < 200) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 1500) {
                return;
            }
            // Advances 20 ms of looper time per pass, so delayed tasks keep running while the
            // real-time clock decides when to stop.
            looper.idleFor(Duration.ofMillis(20));
        }
    }

    /** Answers the screen's latest permission request as a user tapping Allow. */
    private void allow(Activity screen) {
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            // Grants in the package manager first, so later permission checks by the screen see
            // the permission as held, then delivers the callback with every result GRANTED.
            shadowOf(screen.getApplication()).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /**
     * Draws the window's decor view into a bitmap of the same size, so the view must already be
     * laid out with a nonzero width and height.
     */
    private static void save(Activity screen, File png) throws Exception {
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View view = dialog.getWindow().getDecorView();
            if (dialog.isShowing()) {
                // Each showing dialog adds its own translucent black dim, so two open dialogs
                // darken the screen twice.
                canvas.drawColor(0x99000000);
                canvas.save();
                // Centres the dialog on the bitmap: for example a 720-wide bitmap and a 600-wide
                // dialog give an offset of 60.
                canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
        }
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
