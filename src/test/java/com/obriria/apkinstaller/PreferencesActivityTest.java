/*
 * Robolectric tests for the settings screen. Each switch or row is clicked, and the test checks
 * the stored preference, the flag on the list adapter that MainActivity exposes as
 * MainActivity.adapter, or the intent started. Store and share intents start only after canOpen
 * has told the package-manager shadow how to resolve them. The default locale is saved per test
 * instance and restored afterwards, because the language test changes it.
 */
package com.obriria.apkinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.apklist.ApkListAdapter;
import app.support.AppUtils;

import com.appus.apkinstaller.R;

import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PreferencesActivityTest {

    private static final String PKG = "com.appus.apkinstaller";
    /**
     * JUnit creates a new instance for each test, so this holds the locale from before each test.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PKG, Context.MODE_PRIVATE);
    }

    private static PreferencesActivity prefsScreen() {
        return Robolectric.buildActivity(PreferencesActivity.class).setup().get();
    }

    /**
     * Building MainActivity creates the static adapter, so settings changes can then be observed
     * on that same instance.
     */
    private static ApkListAdapter mainAdapter() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return MainActivity.adapter;
    }

    /**
     * Registers a fake handler for exactly this intent so that resolution succeeds. Until then the
     * screen starts nothing, as the first More Apps click shows.
     */
    private static void canOpen(Intent intent, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "Handler";
        info.activityInfo.packageName = pkg;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    private static Intent store(String url) {
        // filterEquals compares action, data and package, so the later checks also confirm the
        // intent is pinned to the store package.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.android.vending");
    }

    @Test
    public void darkModeSwitchStoresRecoloursAndUpdatesList() throws Exception {
        ApkListAdapter adapter = mainAdapter();
        PreferencesActivity p = prefsScreen();
        p.findViewById(R.id.swDarkMode).performClick();
        assertTrue(prefs().getBoolean("dark_mode", false));
        assertTrue(adapter.darkMode);
        // The recolouring finishes later than the preference write, so the test polls until the
        // root layout is black before checking the white label.
        ApkInfoActivityTest.await(() -> ApkInfoActivityTest.black(p.findViewById(R.id.llMain)));
        assertEquals(Color.WHITE, ((TextView) p.findViewById(R.id.tvDarkMode)).getCurrentTextColor());
    }

    @Test
    public void compactSwitchStoresLabelAndUpdatesList() {
        ApkListAdapter adapter = mainAdapter();
        PreferencesActivity p = prefsScreen();
        TextView label = p.findViewById(R.id.tvSelectViewSub);
        // The label follows the switch: Normal, then Small after one click, then Normal again,
        // with the adapter's compactMode changing in step.
        assertEquals("Normal", label.getText().toString());
        p.findViewById(R.id.swSelectView).performClick();
        assertTrue(prefs().getBoolean("compact_mode", false));
        assertEquals("Small", label.getText().toString());
        assertTrue(adapter.compactMode);
        p.findViewById(R.id.swSelectView).performClick();
        assertFalse(prefs().getBoolean("compact_mode", true));
        assertEquals("Normal", label.getText().toString());
        assertFalse(adapter.compactMode);
    }

    @Test
    public void languageRowOnlyOffEnglishAndItsSwitchRestartsScreen() {
        // The flag is cleared first, so the later assertion proves this click set it.
        MainActivity.restartPending = false;
        Locale.setDefault(Locale.ENGLISH);
        // With an English default locale the language row stays hidden; with Spanish it shows.
        assertEquals(View.GONE, prefsScreen().findViewById(R.id.llLang).getVisibility());

        Locale.setDefault(new Locale("es", "ES"));
        PreferencesActivity p = prefsScreen();
        assertEquals(View.VISIBLE, p.findViewById(R.id.llLang).getVisibility());
        p.findViewById(R.id.swDefaultLang).performClick();
        assertTrue(prefs().getBoolean("default_language", false));
        assertTrue(MainActivity.restartPending);
        assertTrue(p.isFinishing());
        // The screen restarts by finishing itself and starting an intent equal to its own.
        assertTrue(p.getIntent().filterEquals(shadowOf(p).getNextStartedActivity()));
    }

    @Test
    public void moreAppsRateAndShareFireTheirIntents() {
        PreferencesActivity p = prefsScreen();
        String dev = "https://play.google.com/store/apps/dev?id=0000000000000000000";
        String details = "https://play.google.com/store/apps/details?id=" + PKG;
        p.findViewById(R.id.llMoreApps).performClick();
        // No handler has been registered yet, so the click starts nothing.
        assertNull(shadowOf(p).getNextStartedActivity());

        canOpen(store(dev), "com.android.vending");
        canOpen(store(details), "com.android.vending");
        canOpen(new Intent(Intent.ACTION_SEND).setType("text/plain"), "com.example.share");
        p.findViewById(R.id.llMoreApps).performClick();
        assertTrue(store(dev).filterEquals(shadowOf(p).getNextStartedActivity()));
        p.findViewById(R.id.llRateApp).performClick();
        assertTrue(store(details).filterEquals(shadowOf(p).getNextStartedActivity()));
        p.findViewById(R.id.llShareApp).performClick();
        // Share wraps a SEND intent in a chooser, and the wrapped text is the app's store details
        // link.
        Intent chooser = shadowOf(p).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(details, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void removeAdsStaysUnpaidAndRowHidesOncePurchased() {
        Robolectric.buildActivity(PolicyActivity.class).setup();
        ActivityController<PreferencesActivity> c = Robolectric.buildActivity(PreferencesActivity.class).setup();
        View row = c.get().findViewById(R.id.llRemoveAds);
        row.performClick();
        // Without an owned product the click leaves purchase at false, and after resume the row is
        // still visible.
        assertFalse(prefs().getBoolean("purchase", true));
        c.pause().resume();
        assertEquals(View.VISIBLE, row.getVisibility());

        AppUtils.billingClient.owned.add(AppUtils.PRODUCT_REMOVE_ADS);
        row.performClick();
        assertTrue(prefs().getBoolean("purchase", false));
        // The row's visibility is checked only after a pause and resume, so it is the resume step
        // that hides the row once purchase is true.
        c.pause().resume();
        assertEquals(View.GONE, row.getVisibility());
    }

    @Test
    public void privacyRowOpensPolicyAndVersionShows() {
        PreferencesActivity p = prefsScreen();
        p.findViewById(R.id.llPolicy).performClick();
        assertEquals(PolicySettingsActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // The version label shows v1.0.
        assertEquals("v1.0", ((TextView) p.findViewById(R.id.tvVersion)).getText().toString());
    }
}
