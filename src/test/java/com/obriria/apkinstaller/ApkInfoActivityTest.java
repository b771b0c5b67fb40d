/*
 * Checks ApkInfoActivity under Robolectric: the details it shows for a file opened from
 * MainActivity's list, the house interstitial it requests for unpaid users, dark-mode colours, and
 * closing by Up or Back. The static LorveRa and AdSettings state is reset before each test because
 * it outlives activities and tests.
 */
package com.obriria.apkinstaller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import activities.InterstitialActivity;
import ads.platform.lib.core.AdSettings;
import app.apklist.ApkListAdapter;

import com.appus.apkinstaller.R;
import com.lorvera.LorveRa;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import model.AdObject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPopupMenu;

import androidx.recyclerview.widget.RecyclerView;

@RunWith(RobolectricTestRunner.class)
public class ApkInfoActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        LorveRa.mActivity = null;
        AdSettings.adList = new ArrayList<>();
        AdSettings.callbackResponse = null;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with 20 ms pauses, about four seconds, running queued main-thread
        // work each round.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static boolean black(View v) {
        // True only for a plain ColorDrawable of exactly Color.BLACK.
        return v.getBackground() instanceof ColorDrawable && ((ColorDrawable) v.getBackground()).getColor() == Color.BLACK;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void fileInfoFromRowShowsFileAndUnpaidUserGetsInterstitial() throws Exception {
        File apk = new File(app.getFilesDir(), "tool.apk");
        // 2048 zero bytes; the size line must read 2 Kb, since 2048 / 1024 = 2.
        Files.write(apk.toPath(), new byte[2048]);
        Calendar when = Calendar.getInstance();
        when.set(2024, Calendar.MARCH, 5, 14, 7, 0);
        apk.setLastModified(when.getTimeInMillis());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = main.findViewById(R.id.rvApk);
        // The list has no size until it is measured and laid out, and only then does a view holder
        // exist for row 0.
        await(() -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 1920);
            return rv.findViewHolderForAdapterPosition(0) != null;
        });
        ((ApkListAdapter.ApkViewHolder) rv.findViewHolderForAdapterPosition(0)).menuButton.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.action_file_info, 0);
        // The info screen's intent is taken from main and reused for both info screens below.
        Intent info = shadowOf(main).getNextStartedActivity();

        // House ads loaded for the screen LorveRa.init was given (the main screen, after its consent answer)
        assertEquals(main, LorveRa.mActivity);
        // An ad is added by hand, so selectAd has something to return without a server answer.
        AdSettings.adList.add(new AdObject(new JSONObject("{\"packageName\":\"com.example.one\",\"title\":\"One\"}")));
        ApkInfoActivity a = Robolectric.buildActivity(ApkInfoActivity.class, info).setup().get();
        assertEquals("tool.apk", text(a, R.id.tvFileName));
        assertEquals(apk.getAbsolutePath(), text(a, R.id.tvPath));
        assertEquals("2 Kb", text(a, R.id.tvSize));
        assertEquals("Modified March 5, 2024 14:07", text(a, R.id.tvLastModify));
        // The interstitial is started from the activity LorveRa.init received, so it shows up on
        // the main screen, not on ApkInfoActivity.
        assertEquals(InterstitialActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With the purchase flag set, a second info screen starts nothing.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("purchase", true).apply();
        Robolectric.buildActivity(ApkInfoActivity.class, info).setup();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void darkModeRecoloursAndUpOrBackClose() throws Exception {
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("dark_mode", true).apply();
        ApkInfoActivity a = Robolectric.buildActivity(ApkInfoActivity.class).setup().get();
        TextView path = a.findViewById(R.id.tvPath);
        // The recolouring is awaited rather than checked at once, since the background may be
        // applied after setup returns.
        await(() -> black(a.findViewById(R.id.llMain)));
        assertEquals(Color.WHITE, path.getCurrentTextColor());

        // The Up item is reported as handled and finishes the screen; Back does the same on a
        // fresh instance.
        assertTrue(a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(a.isFinishing());
        ApkInfoActivity back = Robolectric.buildActivity(ApkInfoActivity.class).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
    }
}
