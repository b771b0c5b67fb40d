/*
 * Robolectric tests that drive the consent screen and the privacy screen through setup, clicks and
 * main-looper time, then check view visibility, started intents and the preference file named
 * after the package. Preferences last across every activity built within one test, so a second
 * build sees what the first one stored. For example, open_app goes from 1 to 2. The billing test
 * puts a product into AppUtils.billingClient.owned before connecting, so the listener finds it
 * owned. The privacy-screen test checks the texts and both ways of closing the screen.
 */
package com.obriria.apkinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.settings.SettingsPrefs;
import app.support.AppUtils;
import billing.BillingStateListener;

import com.appus.apkinstaller.R;

import java.text.DateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PolicyActivityTest {

    private static final String PKG = "com.appus.apkinstaller";

    /**
     * Opens the same private preference file the activities write, so tests can read stored flags
     * directly.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PKG, Context.MODE_PRIVATE);
    }

    /**
     * One second of main-looper time is enough for the loading indicator to give way to the
     * accepted section, as the first test shows.
     */
    private static PolicyActivity shown() {
        PolicyActivity a = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next started intent off the shadow's queue, so repeated calls check
     * starts in the order they happened.
     */
    private static void assertStarted(Activity a, Class<?> target) {
        assertEquals(target.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartShowsPolicyAcceptOpensMainAndLaterStartsSkipIt() {
        PolicyActivity a = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // Setup alone already counts one launch.
        assertEquals(1, prefs().getInt("open_app", 0));
        // At 900 ms the indicator still shows. After 100 ms more (1000 ms in total) the section
        // shows. This pins the reveal delay to between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(View.VISIBLE, a.findViewById(R.id.pbLoading).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.llPolicyAccepted).getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, a.findViewById(R.id.pbLoading).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llPolicyAccepted).getVisibility());
        assertEquals("APK Installer", text(a, R.id.tvAppTitle));
        assertEquals(PKG, text(a, R.id.tvAppPackage));

        a.findViewById(R.id.btnOk).performClick();
        assertTrue(prefs().getBoolean("policy_accepted", false));
        // The stored date is today's date in the default locale's medium format, so this check
        // relies on the clock not crossing midnight during the test.
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date()), prefs().getString("policy_date", ""));
        assertStarted(a, MainActivity.class);
        assertTrue(a.isFinishing());

        // With policy_accepted now stored, a new instance skips the consent screen. It goes
        // straight to MainActivity and finishes, and it still increments the launch counter.
        PolicyActivity again = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        assertStarted(again, MainActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(2, prefs().getInt("open_app", 0));
    }

    @Test
    public void privacyOpensSettingsAndGoogleLinkOpensBrowser() {
        PolicyActivity a = shown();
        a.findViewById(R.id.tvPrivacy).performClick();
        assertStarted(a, PolicySettingsActivity.class);

        a.findViewById(R.id.tvGooglePrivacyPolicy).performClick();
        // The privacy click's intent was already taken off the queue, so this one belongs to the
        // link.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://policies.google.com/privacy", web.getDataString());
    }

    @Test
    public void billingRecordsUnpaidThenOwnedPurchaseAndPaidUserSkipsConsent() {
        PolicyActivity a = Robolectric.buildActivity(PolicyActivity.class).setup().get();
        // The default of true makes this fail if the key is absent, so it proves false was
        // actually written.
        assertFalse(prefs().getBoolean("purchase", true));

        // The product must be in the owned set before startConnection so that the listener records
        // the purchase.
        AppUtils.billingClient.owned.add(AppUtils.PRODUCT_REMOVE_ADS);
        AppUtils.billingClient.startConnection(new BillingStateListener(a));
        assertTrue(prefs().getBoolean("purchase", false));

        // Paid: the section shows at once, with no consent answer to wait for.
        a.setupContent(new SettingsPrefs(a), a.findViewById(R.id.pbLoading), a.findViewById(R.id.llPolicyAccepted));
        assertEquals(View.GONE, a.findViewById(R.id.pbLoading).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llPolicyAccepted).getVisibility());
    }

    @Test
    public void privacyScreenShowsAppAndBoldPolicyAndBackOrUpClose() {
        PolicySettingsActivity a = Robolectric.buildActivity(PolicySettingsActivity.class).setup().get();
        assertEquals("APK Installer", text(a, R.id.tvAppTitle));
        assertEquals(PKG, text(a, R.id.tvAppPackage));
        for (int id : new int[] {R.id.tvP01, R.id.tvP02, R.id.tvP03, R.id.tvP04, R.id.tvP05, R.id.tvP06, R.id.tvP07}) {
            TextView p = a.findViewById(id);
            // All seven paragraphs must be non-empty and bold.
            assertTrue(p.getText().length() > 0 && p.getTypeface().getStyle() == Typeface.BOLD);
        }

        a.findViewById(R.id.tvGooglePrivacyPolicy).performClick();
        assertEquals("https://policies.google.com/privacy", shadowOf(a).getNextStartedActivity().getDataString());

        a.onBackPressed();
        assertTrue(a.isFinishing());
        // A fresh instance is needed because the first one is already finishing after back.
        PolicySettingsActivity up = Robolectric.buildActivity(PolicySettingsActivity.class).setup().get();
        assertTrue(up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(up.isFinishing());
    }
}
