/*
 * Drives the house-ad library end to end under Robolectric against a local AdServer, which serves
 * ads.json and an icons folder and records every request's parameters. Each test points
 * lorvera.server at that server, so AdSettings.serverUrl routes all calls there, and resets the
 * static AdSettings and InterstitialActivity state left by earlier tests. init waits for a new ad
 * list, show opens the interstitial the library starts from the host activity, and event looks up
 * recorded analytics requests.
 */
package com.lorvera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import activities.InterstitialActivity;
import ads.platform.lib.core.AdSettings;
import adserver.AdServer;
import dialogs.InfoDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import model.AdObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LorveRaTest {

    private static final String APP = "com.appus.apkinstaller";
    /**
     * Ad one fills every field. Ad two lacks company, rating, downloads and description, so their
     * views must hide.
     */
    private static final String ADS = "[{\"packageName\":\"com.example.one\",\"iconPath\":\"one.png\",\"title\":\"One\","
            + "\"company\":\"Acme\",\"description\":\"First app\",\"rating\":\"4.5\",\"downloads\":\"1M+\",\"theme\":\"0\",\"type\":\"0\"},"
            + "{\"packageName\":\"com.example.two\",\"iconPath\":\"two.png\",\"title\":\"Two\",\"theme\":\"2\",\"type\":\"1\"}]";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private AdServer server;
    private Path adsFile;
    private Activity host;
    /**
     * Captured when the test object is built, before setUp overrides the property, so tearDown can
     * restore it.
     */
    private final String serverSetting = System.getProperty("lorvera.server");

    @Before
    public void setUp() throws Exception {
        adsFile = tmp.newFile("ads.json").toPath();
        Files.writeString(adsFile, ADS);
        Path icons = tmp.newFolder("icons").toPath();
        // Only one.png exists, so ad two's icon cannot be fetched.
        Files.copy(Paths.get("src/main/res/drawable/gap_scw.png"), icons.resolve("one.png"));
        // Port 0 lets the server take any free port, which port() reads back.
        server = AdServer.start(0, adsFile, icons);
        System.setProperty("lorvera.server", "http://127.0.0.1:" + server.port());
        // The AdSettings fields are static and outlive each test, so they are reset by hand.
        AdSettings.adList = new ArrayList<>();
        AdSettings.callbackResponse = null;
        AdSettings.themeByPackage = null;
        AdSettings.getIconCache().clear();
        InterstitialActivity.awaitingInstall = false;
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        System.setProperty("lorvera.server", serverSetting);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds. Each round runs the work queued on the
        // main looper, where responses are delivered, and the final assert fails a test that timed
        // out.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private void init() throws InterruptedException {
        List<AdObject> before = AdSettings.adList;
        LorveRa.init(host, APP);
        // handleResponse assigns a new list object, so a reference change marks a parsed answer. A
        // malformed answer never changes it, and the wait fails.
        await(() -> AdSettings.adList != before);
    }

    private Map<String, String> event(String name) {
        // First recorded request whose event parameter matches name, or null.
        return server.requests.stream().filter(r -> name.equals(r.get("event"))).findFirst().orElse(null);
    }

    private ActivityController<InterstitialActivity> show() {
        LorveRa.showInterstitial();
        // Asserts that showInterstitial started InterstitialActivity from the host, then runs that
        // intent through full create-to-resume setup.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(InterstitialActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(InterstitialActivity.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int background(Activity activity) {
        // Throws ClassCastException if the ad layout's background is not a plain colour.
        return ((ColorDrawable) activity.findViewById(R.id.llAd).getBackground()).getColor();
    }

    @Test
    public void initShowsAdWithIconAndImpressionThenClosesOnce() throws Exception {
        init();
        assertEquals(2, AdSettings.adList.size());
        // The first request is the ad fetch, carrying the app's package as userId.
        assertEquals("/getAds", server.requests.get(0).get("path"));
        assertEquals(APP, server.requests.get(0).get("userId"));
        assertEquals("2", server.requests.get(0).get("type"));
        assertEquals(APP, AdSettings.adList.get(0).userId);
        // Every ad is stamped with the caller's package and country, whatever the JSON says.
        assertEquals("US", AdSettings.adList.get(0).countryCode);

        List<Boolean> closes = new ArrayList<>();
        LorveRa.showInterstitial(closes::add);
        InterstitialActivity ad = Robolectric.buildActivity(InterstitialActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("One", text(ad, R.id.tvAppTitle));
        assertEquals("Acme", text(ad, R.id.tvAppCompany));
        assertEquals("First app", text(ad, R.id.tvDescription));
        assertEquals("4.5", text(ad, R.id.tvRate));
        assertEquals("1M+", text(ad, R.id.tvDownloads));
        assertEquals("More info", text(ad, R.id.tvMoreInfo));

        // The icon loads in the background, so the card is checked only after the icon is cached.
        await(() -> AdSettings.getIconCache().get("one.png") != null);
        assertEquals(View.VISIBLE, ad.findViewById(R.id.cvIcon).getVisibility());
        await(() -> event("impression") != null);
        Map<String, String> impression = event("impression");
        assertEquals(APP, impression.get("userId"));
        assertEquals("com.example.one", impression.get("packageName"));
        assertEquals("US", impression.get("countryCode"));
        assertEquals("0", impression.get("type"));

        ad.findViewById(R.id.ivInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // InfoDialog is looked up by the empty tag it is shown with.
        DialogFragment info = (DialogFragment) ad.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(info instanceof InfoDialog);
        assertTrue(info.getDialog().isShowing());

        ad.findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The close callback fires exactly once, with true, and the ad starts no other screen.
        assertEquals(List.of(true), closes);
        assertTrue(ad.isFinishing());
        assertNull(shadowOf(host).getNextStartedActivity());

        // A new answer takes the icon that was stored as Base64 back into the cache.
        AdSettings.getIconCache().clear();
        // handleResponse caches the Base64 icon before swapping the list, so once init returns the
        // icon is present without a new download.
        init();
        assertNotNull(AdSettings.getIconCache().get("one.png"));
    }

    @Test
    public void themesAlternatePerPackageAndEmptyFieldsHideTheirViews() throws Exception {
        init();
        Context context = RuntimeEnvironment.getApplication();
        int dark = ContextCompat.getColor(context, R.color.gap_black_light_1001);
        int light = ContextCompat.getColor(context, R.color.gap_white_1001);

        // The shows run ads one, two, one, two. One and two come up dark, the second showing of
        // one comes up light, and two turns light after its theme field is set to 1.
        assertEquals(dark, background(show().get()));
        InterstitialActivity two = show().get();
        assertEquals(dark, background(two));
        for (int id : new int[] {R.id.tvAppCompany, R.id.llStars, R.id.llMidBar, R.id.llDownloads})
            assertEquals(View.GONE, two.findViewById(id).getVisibility());
        assertEquals(light, background(show().get()));
        AdSettings.adList.get(1).theme = "1";
        assertEquals(light, background(show().get()));
    }

    @Test
    public void moreInfoOpensStoreAndSendsClickThenLateResumeCountsInstall() throws Exception {
        // Robolectric resolves no intent by default, so a store activity is registered for the
        // exact details intent the ad should start.
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.one"))
                .setPackage("com.android.vending");
        ResolveInfo storeInfo = new ResolveInfo();
        storeInfo.activityInfo = new ActivityInfo();
        storeInfo.activityInfo.name = "Store";
        storeInfo.activityInfo.packageName = "com.android.vending";
        storeInfo.activityInfo.applicationInfo = new ApplicationInfo();
        storeInfo.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(store, storeInfo);
        init();

        ActivityController<InterstitialActivity> controller = show();
        controller.get().findViewById(R.id.tvMoreInfo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(store.getData(), started.getData());
        assertEquals("com.android.vending", started.getPackage());
        await(() -> event("click") != null);
        assertEquals("com.example.one", event("click").get("packageName"));

        // Moving the click time a minute back makes the next resume count as a return after
        // installing. That sends the install event and drops ad one from the list.
        InterstitialActivity.clickTime -= 60_000;
        controller.pause().resume();
        await(() -> event("install") != null);
        assertEquals(1, AdSettings.adList.size());
        assertEquals("com.example.two", AdSettings.adList.get(0).packageName);

        // The installed ad stays out of the next answer.
        init();
        assertEquals(1, AdSettings.adList.size());
    }

    @Test
    public void noAdsReportsCloseAtOnce() throws Exception {
        // An empty array still yields a new, empty list object, so init's wait succeeds.
        Files.writeString(adsFile, "[]");
        init();
        List<Boolean> closes = new ArrayList<>();
        LorveRa.showInterstitial(closes::add);
        // With nothing to show, the callback gets true at once and no activity is started.
        assertEquals(List.of(true), closes);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void sendAnonymousDataFalseSendsNoEvents() throws Exception {
        init();
        LorveRa.sendAnonymousData(false);
        show().get().findViewById(R.id.tvMoreInfo).performClick();
        // The cached icon shows the screen finished its own download. The extra 300 ms gives any
        // stray event request time to arrive before asserting that none did.
        await(() -> AdSettings.getIconCache().get("one.png") != null);
        Thread.sleep(300);
        assertFalse(server.requests.stream().anyMatch(r -> r.containsKey("event")));
    }
}
