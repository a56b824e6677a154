/*
 * Runs the launch, splash, home, exit, trending and settings screens against a PromotionServer
 * started once for the class, and checks what each button, grid and dialog opens. Answers to
 * network requests reach the screens through the AppController request queue, so waitFor polls a
 * condition while idling the main looper, and the queue is stopped after each test. The update
 * dialog and its last-shown time are static on SplashActivity and PrefManager is a shared
 * instance, so state carries across screens inside a test. Each assert helper consumes the next
 * started Intent, so checks must follow the order in which the screens launched things.
 */
package exito.photo.frame.firework;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import carnival.MitUtils.FlagResponseListener;
import carnival.MitUtils.MoreAppsClickListener;
import carnival.MitUtils.Navigator;
import carnival.MitUtils.PopupMenuItemListener;
import carnival.MitUtils.PrefManager;

import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.firework.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import exito.photo.frame.firework.ImagePicker.model.Image;
import exito.photo.frame.firework.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.firework.activity.CreationActivity;
import exito.photo.frame.firework.activity.EditActivity;
import exito.photo.frame.firework.activity.ExitActivity;
import exito.photo.frame.firework.activity.MainActivity;
import exito.photo.frame.firework.activity.NewSplashActivity;
import exito.photo.frame.firework.activity.SettingsActivity;
import exito.photo.frame.firework.activity.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import stubs.host.PromotionServer;

/** The start, home, promotion, update, settings, trending and exit screens, with the promotion stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The privacy policy address that the privacy buttons and menu item are expected to open.
     */
    private static final String PRIVACY = "https://example.com/privacy-policy.html";
    /**
     * The app's own store page: the store prefix followed by its package.
     */
    private static final String OWN_STORE = Navigator.STORE_URL + "exito.photo.frame.firework";
    private static PromotionServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = PromotionServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void reset() {
        // Both are static, so without this a dialog or time left by an earlier test would be seen
        // here.
        SplashActivity.updateDialog = null;
        SplashActivity.setLastShownTime(0);
    }

    @After
    public void stopRequests() {
        // Stops the shared queue so answers to this test's requests don't arrive during the next
        // one.
        AppController.getInstance().getRequestQueue().stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for at most 30 s, idling the main looper so answers posted to it are
        // delivered; the final assert fails the test if time runs out.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void assertOpens(Activity from, Class<?> to) {
        // getNextStartedActivity removes the Intent it returns, so each call checks the following
        // launch.
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static void assertLink(Activity from, String url) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Waits for the promoted grid, checks its size and opens its first app. */
    static void tapFirstApp(Activity activity, int gridId, int count, String pkg) throws InterruptedException {
        GridView grid = activity.findViewById(gridId);
        // The adapter appears only once the promotion answer arrives. The expected count differs
        // by screen: 6 on splash, 3 on exit, 4 on trending and 2 on settings.
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count);
        // The click passes no view and position 0, which opens the first promoted app's store
        // page.
        grid.performItemClick(null, 0, 0);
        assertLink(activity, Navigator.STORE_URL + "com.example.promo." + pkg);
    }

    static void press(int button) {
        // The idle after the click runs anything the button posted before the caller checks.
        SplashActivity.updateDialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests still in the queue, their answers not yet delivered. */
    static int pendingRequests() {
        int[] count = {0};
        // The filter counts every queued request and returns false, so nothing is cancelled and
        // the count is how many are still pending.
        AppController.getInstance().getRequestQueue().cancelAll(request -> {
            count[0]++;
            return false;
        });
        return count[0];
    }

    @Test
    public void launchMovesOnToSplash() {
        NewSplashActivity launch = Robolectric.buildActivity(NewSplashActivity.class).setup().get();
        // Idling for twice the ad delay leaves margin for the delayed switch to SplashActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * NewSplashActivity.getAdDelay()));
        assertOpens(launch, SplashActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void splashGridButtonsAndBack() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Once the grid has loaded, the ads text layout is visible.
        tapFirstApp(splash, R.id.ads_gridview, 6, "neonframes");
        assertEquals(View.VISIBLE, splash.adsTextLayout.getVisibility());
        click(splash, R.id.btn_privacypolicy);
        assertLink(splash, PRIVACY);
        click(splash, R.id.privacy);
        assertLink(splash, OWN_STORE);
        click(splash, R.id.btn_trendingapp);
        assertOpens(splash, TrendingAppActivity.class);
        click(splash, R.id.btn_start);
        assertOpens(splash, MainActivity.class);
        // A back press on splash opens ExitActivity instead of finishing.
        splash.onBackPressed();
        assertOpens(splash, ExitActivity.class);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void updateDialogAndRemindLater() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog appears once the server's answer reaches the screen.
        waitFor(() -> SplashActivity.updateDialog != null && SplashActivity.updateDialog.isShowing());
        press(DialogInterface.BUTTON_POSITIVE);
        assertLink(splash, OWN_STORE);
        // A true flag is fed directly so the dialog is showing for the negative button.
        new FlagResponseListener(splash).onResponse("{\"flag\": true}");
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(SplashActivity.updateDialog.isShowing());
        // Remind-later stores the flag and the current time, checked to within 5 s.
        assertTrue(PrefManager.getInstance().getBoolean("is_remind_me_later"));
        assertEquals(System.currentTimeMillis(), PrefManager.getInstance().getLong("date_first_launch", 0), 5000);
        // With remind-later set moments ago, another true flag leaves the dialog closed.
        new FlagResponseListener(splash).onResponse("{\"flag\": true}");
        assertFalse(SplashActivity.updateDialog.isShowing());
    }

    @Test
    public void exitButtonClosesSplashToo() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        click(exit, R.id.btn_exit);
        // The exit click finishes both screens once posted work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitScreenListsPlacesAndMenu() throws Exception {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        tapFirstApp(exit, R.id.exit_gridview, 3, "cakephoto");
        // The seventh list arrives after the grid, so it is waited for separately; the first and
        // fourth lists are complete by then.
        waitFor(() -> exit.adsData.seventhAds.size() == 2);
        assertEquals(6, exit.adsData.firstAds.size());
        assertEquals(4, exit.adsData.fourthAds.size());
        assertEquals("Garden Frames", exit.adsData.seventhAds.get(0).getName());
        click(exit, R.id.btn_privacy);
        assertLink(exit, PRIVACY);
        click(exit, R.id.btn_more);
        // The menu listener is built directly, so its items are tried without showing a popup.
        PopupMenuItemListener menu = new PopupMenuItemListener(new MoreAppsClickListener(exit));
        // Handled items return true.
        assertTrue(menu.onMenuItemClick(new RoboMenuItem(R.id.menu_moreapp)));
        assertLink(exit, exit.getString(R.string.more_apps_url));
        menu.onMenuItemClick(new RoboMenuItem(R.id.menu_privacy_policy));
        assertLink(exit, PRIVACY);
        menu.onMenuItemClick(new RoboMenuItem(R.id.menu_rateus));
        assertLink(exit, OWN_STORE);
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void downloadAppIsAskedOnlyAfterTheFirstLaunch() throws Exception {
        ExitActivity first = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Waiting until no requests are pending makes sure every answer to the first screen's
        // requests has arrived before adsResponse is checked empty.
        waitFor(() -> first.adsData.seventhAds.size() == 2 && pendingRequests() == 0);
        assertEquals("", first.adsData.adsResponse);
        // A second ExitActivity in the same test counts as a later launch and fetches the download
        // app answer.
        ExitActivity later = Robolectric.buildActivity(ExitActivity.class).setup().get();
        waitFor(() -> later.adsData.adsResponse.contains("\"status\":\"ok\""));
    }

    @Test
    public void trendingScreen() throws Exception {
        TrendingAppActivity trending = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        tapFirstApp(trending, R.id.trending_gridview, 4, "snoweffects");
        click(trending, R.id.btn_privacy);
        assertLink(trending, PRIVACY);
        click(trending, R.id.btn_close);
        assertTrue(trending.isFinishing());
    }

    @Test
    public void settingsScreen() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        tapFirstApp(settings, R.id.settings_gridview, 2, "gardenframes");
        click(settings, R.id.btn_privacy);
        assertLink(settings, PRIVACY);
        click(settings, R.id.btn_rate);
        assertLink(settings, OWN_STORE);
        click(settings, R.id.btn_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void mainButtons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_creation);
        assertOpens(main, CreationActivity.class);
        click(main, R.id.btn_settings);
        assertOpens(main, SettingsActivity.class);
        click(main, R.id.btn_gallery);
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(100, picker.requestCode);
        ArrayList<Image> picked = new ArrayList<>(Arrays.asList(new Image(1, "a", "/sdcard/a.jpg"), new Image(2, "b", "/sdcard/b.jpg")));
        // The picker result with two images opens EditActivity with the first image's path as a
        // file URI string, and MainActivity keeps both images.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("file:///sdcard/a.jpg", edit.getStringExtra("FINAL_URI"));
        assertEquals(2, MainActivity.getSelectedImages(main).size());
    }

    @Test
    public void updateDialogComesBackAfterAWeek() throws Exception {
        PrefManager.getInstance().putBoolean("is_remind_me_later", true);
        // With remind-later set six days ago, the splash learns that a new version exists but
        // shows no dialog.
        PrefManager.getInstance().putLong("date_first_launch", System.currentTimeMillis() - Duration.ofDays(6).toMillis());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.newVersionAvailable);
        assertNull(SplashActivity.updateDialog);
        // A false flag shows nothing either.
        new FlagResponseListener(splash).onResponse("{\"flag\": false}");
        assertNull(SplashActivity.updateDialog);
        // Eight days ago is past the wait, so a true flag now shows the dialog.
        PrefManager.getInstance().putLong("date_first_launch", System.currentTimeMillis() - Duration.ofDays(8).toMillis());
        new FlagResponseListener(splash).onResponse("{\"flag\": true}");
        assertTrue(SplashActivity.updateDialog.isShowing());
    }

    @Test
    public void offlineLinksAndListsWait() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.btn_privacy);
        // Offline, the privacy link starts nothing, and the exit menu links below behave the same.
        assertNull(shadowOf(settings).getNextStartedActivity());
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        PopupMenuItemListener menu = new PopupMenuItemListener(new MoreAppsClickListener(exit));
        menu.onMenuItemClick(new RoboMenuItem(R.id.menu_moreapp));
        menu.onMenuItemClick(new RoboMenuItem(R.id.menu_rateus));
        assertNull(shadowOf(exit).getNextStartedActivity());
        // While offline, the first list stays empty after half a second and an idle.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.adsData.firstAds.isEmpty());
    }
}
