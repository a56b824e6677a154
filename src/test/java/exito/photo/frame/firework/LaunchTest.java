package exito.photo.frame.firework;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import exito.photo.frame.firework.activity.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import stubs.host.PromotionServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static PromotionServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PromotionServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void splashShowsPlaceOne() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.adsGrid.getVisibility() == View.VISIBLE);
        assertEquals(6, splash.adsGrid.getAdapter().getCount());
        waitFor(() -> SplashActivity.updateDialog != null && SplashActivity.updateDialog.isShowing());
    }
}
