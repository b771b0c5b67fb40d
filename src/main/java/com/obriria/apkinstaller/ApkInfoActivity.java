/*
 * Shows the details of one APK passed in the launching intent's extras under "apk_object": file
 * name, path, size and a "modified" line built from a long-style date plus an "HH:mm" time.
 * onCreate first asks AdsHelper to show an ad, then sets up a toolbar whose Up arrow finishes the
 * screen. Theming runs in two hops: a single-thread executor reads the settings, resolves the
 * colors and looks up the views, then posts to a main-thread handler that styles the system bars
 * and applies dark or light colors to the background, path and modified text. Back and Up both
 * just finish.
 */
package com.obriria.apkinstaller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appus.apkinstaller.R;

import app.support.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ads.AdsHelper;
import app.settings.SettingsPrefs;
import app.util.FileUtils;
import app.util.SystemBarStyler;

import objects.ApkObject;

public class ApkInfoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All of onCreate shares this one try, so a failure at any step prints the stack trace and
        // skips every later step, leaving the screen only as far as it got.
        try {
            super.onCreate(savedInstanceState);

            // The layout must be set before setupToolbar and every findViewById below, which would
            // otherwise return null.
            setContentView(R.layout.activity_apk_info);

            //  ------ Load Ads
            AdsHelper.showAd(this);

            //  Show Toolbar
            setupToolbar();

            //  ------ Intent
            if (getIntent() != null && getIntent().getExtras() != null){

                //  APK object
                final ApkObject mApkObject = getIntent().getExtras().getParcelable("apk_object");

                //  Show APK information
                if (mApkObject != null){
                    ((TextView)findViewById(R.id.tvFileName)).setText(mApkObject.fileName);
                    ((TextView)findViewById(R.id.tvPath)).setText(mApkObject.filePath);
                    ((TextView)findViewById(R.id.tvSize)).setText(mApkObject.sizeText);

                    // The time part stays empty if formatting fails. Otherwise it is 24-hour
                    // "HH:mm", e.g. "14:05", and is appended after the date from
                    // FileUtils.getFormatDate in the LONG style.
                    String time = "";
                    // If formatting throws, the time stays empty and the line still reads the
                    // modified label, the date and a trailing space.
                    try {
                        time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(mApkObject.lastModified));
                    }
                    catch (Throwable ignored) {}

                    ((TextView)findViewById(R.id.tvLastModify)).setText(getString(R.string.modified) + " " +
                            FileUtils.getFormatDate(mApkObject.lastModified, DateFormat.LONG) + " " + time);
                }
            }

            //  ------ SystemUiMode
            final Handler handlerUI = new Handler(Looper.getMainLooper());
            // A new executor is made on each onCreate; the shutdown after execute lets the one
            // queued task finish and then ends its thread.
            final ExecutorService executor = Executors.newSingleThreadExecutor();

            executor.execute(() -> {

                //  Create SettingsPrefs object to read the settings
                final SettingsPrefs mSettingsPrefs = new SettingsPrefs(ApkInfoActivity.this);

                final int whiteColor = AppUtils.getColor(ApkInfoActivity.this, R.color.white);
                final int blackColor = AppUtils.getColor(ApkInfoActivity.this, R.color.black);

                // These views are only looked up on the worker thread; every change to them
                // happens in the runnable posted to the main looper, because views may only be
                // changed on the main thread.
                final LinearLayout llMain = findViewById(R.id.llMain);
                final TextView tvPath = findViewById(R.id.tvPath);
                final TextView tvLastModify = findViewById(R.id.tvLastModify);

                handlerUI.post(() -> {

                    // ---------- Bar Color
                    SystemBarStyler.load(ApkInfoActivity.this, R.color.black, R.color.white, R.color.black_background, R.color.dark_light);

                    // ---------- Background
                    if (mSettingsPrefs.isDarkModeEnabled()) {
                        // Dark mode gives a black background with white path and modified text;
                        // the other text views keep their layout colors in both modes.
                        llMain.setBackgroundColor(blackColor);
                        tvPath.setTextColor(whiteColor);
                        tvLastModify.setTextColor(whiteColor);
                    }
                    else{
                        llMain.setBackgroundColor(whiteColor);
                        tvPath.setTextColor(blackColor);
                        tvLastModify.setTextColor(blackColor);
                    }
                });
            });
            executor.shutdown();
        }
        catch (Throwable error) {
            error.printStackTrace();
        }
    }

    //  Show and setting Toolbar
    public final void setupToolbar() {

        //  ----- Setting up Toolbar
        final Toolbar toolbar = findViewById(R.id.toolbar);

        // If the layout has no toolbar, no action bar is set, so no Up arrow appears and only Back
        // closes the screen.
        if (toolbar != null) {

            //  ----- Title
            toolbar.setTitle(getString(R.string.file_info));
            toolbar.setTitleTextColor(AppUtils.getColor(getApplicationContext(), R.color.white));

            //  ----- Bar_background
            toolbar.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.blue));

            //  ----- Support_Bar
            setSupportActionBar(toolbar);

            //  ----- Action_Bar
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            //  ----- Navigation_Icon
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The Up arrow enabled by setDisplayHomeAsUpEnabled arrives with the id android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back does the same as Up: this screen is closed and the previous one is shown again.
        finish();
    }
}
