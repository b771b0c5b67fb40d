/*
 * Main screen listing APK files through a static ApkListAdapter, together with storage usage, an
 * ad banner and file import. onCreate sets up the banner, toolbar, storage text, the list with
 * pull-to-refresh and the import button. It then starts a main-thread loop that refreshes the
 * storage text every 5000 ms, and either asks for storage permission (request 901) or may show a
 * vote dialog. Imported files come back in onActivityResult under request 902 and are copied on a
 * single-thread executor while a progress dialog shows; the list is then refreshed on the main
 * thread. The static restartPending and refreshPending flags are read in onResume to recreate the
 * screen or reload the list.
 */
package com.obriria.apkinstaller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.apklist.ApkListAdapter;

import com.appus.apkinstaller.R;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdView;

import app.ads.ConsentUpdateListener;

import app.support.AppUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.settings.GlobalFlags;
import app.storage.StorageInfo;
import app.util.FileUtils;
import app.util.SystemBarStyler;

import dialogs.VoteDialog;

public class MainActivity extends AppCompatActivity {

    /**
     * Static so other code can reach the list. handleSharedFiles reads its apkList from a worker
     * thread, and each onCreate replaces it with a new adapter.
     */
    @SuppressLint("StaticFieldLeak")
    public static ApkListAdapter adapter;

    // AdMob banner
    public AdView adView;

    public FrameLayout adContainer;

    /**
     * When true at onResume, this screen finishes and restarts with its own intent; onCreate
     * resets both flags to false.
     */
    public static boolean restartPending = false;

    public static boolean refreshPending = false;

    /**
     * handler and storageUpdater are both set in onCreate; removeCallbacks is only called when
     * both are non-null, because an early failure in onCreate can leave them unset.
     */
    public Handler handler;

    public Runnable storageUpdater;

    /**
     * Runs on the executor thread started by onActivityResult. Multi-select ClipData wins over
     * getData, and each item is written with a 1-based index, e.g. three picked files get 1, 2 and
     * 3, while a lone uri gets 1. With neither, nothing is written, but the dialog is still
     * dismissed and the list refreshed.
     */
    public void handleSharedFiles(Intent intent, Handler handlerUI, ProgressDialog progressDialog) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri uri = intent.getData();
        ClipData clipData = intent.getClipData();

        // ClipData with zero items counts as absent, so the single uri from getData is used
        // instead.
        boolean hasMultipleUris = clipData != null && clipData.getItemCount() > 0;
        if (hasMultipleUris) {
            int itemCount = clipData.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri itemUri = item.getUri();
                FileUtils.writeFileFromUri(MainActivity.this, itemUri, adapter.apkList, i + 1);
            }
        } else if (uri != null) {
            FileUtils.writeFileFromUri(MainActivity.this, uri, adapter.apkList, 1);
        }

        // Dismissing the dialog and refreshing the list touch views, so both are posted back to
        // the main looper.
        handlerUI.post(() -> {
            progressDialog.dismiss();
            if (adapter != null) {
                adapter.refreshData();
            }
        });
    }

    /**
     * Handles manual refresh request from user (pull-to-refresh).
     * Checks permission and triggers a refresh of APK list.
     *
     * @param mSwlApkRefresh SwipeRefreshLayout to stop refreshing indicator.
     */
    public void onRefreshRequested(SwipeRefreshLayout mSwlApkRefresh) {
        // A pull while the adapter is still loading is ignored. Without storage permission the
        // dialog asks under 901, and a grant then refreshes the list in
        // onRequestPermissionsResult.
        if (!adapter.isLoading) {
            if (getFragmentManager() != null && !FileUtils.isWriteExternalStoragePermissionEnable(this)) {
                FileUtils.showStorageDialog(this, 901);
            } else {
                adapter.refreshData();
            }
        }
        // The spinner is stopped on every path, including an ignored pull, so it never stays
        // visible.
        mSwlApkRefresh.setRefreshing(false);
    }

    /**
     * Updates storage info text views with the latest external storage usage.
     *
     * @param tvStorage      TextView showing used space info.
     * @param tvStorageTotal TextView showing total storage size.
     */
    public void updateStorageInfo(TextView tvStorage, TextView tvStorageTotal) {

        // Re-posts itself every 5000 ms until onBackPressed or onDestroy removes the callback.
        final StorageInfo mStorageInfo = FileUtils.getStorageInfo();

        // Builds the same used-space text that onCreate shows at start.
        tvStorage.setText(mStorageInfo.usedSpace + " " + getString(R.string.used) + " " + getString(R.string.of));

        tvStorageTotal.setText(mStorageInfo.totalSpace);

        // Schedule next update
        handler.postDelayed(storageUpdater, 5000);
    }

    /**
     * Sets up the AdMob banner inside a FrameLayout container.
     */
    public final void setupAds() {
        // Banner
        adView = new AdView(this);
        // The container is found before the purchase check because every branch below sets its
        // visibility.
        adContainer = findViewById(R.id.ad_view_container);

        // Purchase
        SharedPreferences mSharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean purchase = mSharedPreferences.getBoolean("purchase", false);
        if (!purchase) {

            GlobalFlags.enabled = false;

            try {
                // The "open_app" counter, which PolicyActivity increments on each start, shows the
                // container only on multiples of 3: counts 3 and 6 show it, 4 and 5 hide it, and a
                // missing count (0) shows it. Consent is requested either way, with the banner and
                // container handed to ConsentUpdateListener.
                if (getSharedPreferences(getPackageName(), Context.MODE_PRIVATE).getInt("open_app", 0) % 3 == 0) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                else {
                    adContainer.setVisibility(View.GONE);
                }

                // Receives the current consent status
                String[] mPublisherId = {"pub-0000000000000000"};
                ConsentInformation.getInstance(this).requestConsentInfoUpdate(mPublisherId, new ConsentUpdateListener(this, adView, adContainer));
            }
            catch (Throwable ignored) {}
        }
        else {
            // A purchase hides the container and skips the consent request entirely.
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the vote dialog if the app is not purchased and the threshold for display is met.
     * The dialog will only be shown every two times.
     */
    public final void showVoteDialogIfNeeded() {

        try {
            final SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);

            final boolean isPurchased = sharedPreferences.getBoolean("purchase", false);

            // Only show the dialog if the app is not purchased
            if (!isPurchased) {

                // Once "dialogs" is true, the counter stops advancing and the dialog never shows.
                boolean alreadyVoted = sharedPreferences.getBoolean("dialogs", false);

                // Only show the dialog if it hasn't been shown yet
                if (!alreadyVoted) {
                    // Retrieve the current vote times counter and increment it
                    int voteTimes = sharedPreferences.getInt("vote_times", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // The counter is written before the check, which uses the old value: stored 0
                    // becomes 1 and shows the dialog, 1 becomes 2 and skips it, 2 becomes 3 and
                    // shows it.
                    editor.putInt("vote_times", voteTimes + 1).apply();

                    // Skip the dialog if the previous vote times counter is an odd number
                    alreadyVoted = voteTimes % 2 == 1;
                }

                // Display the vote dialog if it hasn't been shown yet
                if (!alreadyVoted) {
                    // Creates and shows the vote dialog
                    new VoteDialog().show(getSupportFragmentManager(), "");
                }
            }
        }
        catch (Throwable ignored) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception stops the rest of onCreate silently; for example, the adapter or storage
        // loop may never be set up, which is why later code null-checks them.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_main);

            //  ------ Load Ads
            setupAds();

            //  -------- Setting up Toolbar
            Toolbar mToolbar = findViewById(R.id.toolbar);

            if (mToolbar != null) {

                //  ----- Title
                mToolbar.setTitle(getString(R.string.app_name));
                mToolbar.setTitleTextColor(AppUtils.getColor(this, R.color.white));

                //  ----- Bar_background
                mToolbar.setBackgroundColor(AppUtils.getColor(this, R.color.blue));

                //  ----- Support_Bar
                setSupportActionBar(mToolbar);

                //  ----- Navigation_Icon
                mToolbar.setNavigationIcon(R.mipmap.ic_launcher_square);
            }

            //  Variable to control restart and refresh
            restartPending = false;
            // Clearing both flags here keeps a restart triggered from onResume from repeating in
            // the new instance.
            refreshPending = false;

            //  ----- Storage
            StorageInfo mStorageInfo = FileUtils.getStorageInfo();
            TextView tvStorage = findViewById(R.id.tvStorage);
            tvStorage.setText(mStorageInfo.usedSpace + " " + getString(R.string.used) + " " + getString(R.string.of));

            //  ----- Storage_Total
            TextView tvStorageTotal = findViewById(R.id.tvStorageTotal);
            tvStorageTotal.setText(mStorageInfo.totalSpace);

            //  Progress_Bar
            ProgressBar pbCircle = findViewById(R.id.pbCircle);
            pbCircle.getIndeterminateDrawable().setColorFilter(AppUtils.getColor(MainActivity.this, R.color.blue), PorterDuff.Mode.MULTIPLY);

            //  Recycler View for the APK file list
            RecyclerView rvApk = findViewById(R.id.rvApk);
            // The adapter receives the progress bar so it can show its own loading state.
            adapter = new ApkListAdapter(this, pbCircle);
            rvApk.setAdapter(adapter);
            rvApk.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            rvApk.setItemAnimator(new DefaultItemAnimator());
            rvApk.setHasFixedSize(true);

            // SwipeRefreshLayout
            SwipeRefreshLayout mSwlApkRefresh = findViewById(R.id.slApkRefresh);
            int colorRefresh = AppUtils.getColor(MainActivity.this, R.color.blue);
            mSwlApkRefresh.setColorSchemeColors(
                    colorRefresh,
                    colorRefresh,
                    colorRefresh);
            mSwlApkRefresh.setOnRefreshListener(()-> onRefreshRequested(mSwlApkRefresh));

            //  ----- Import File
            findViewById(R.id.btnImportFiles).setOnClickListener(v -> FileUtils.importFiles(MainActivity.this, 902));

            //  ----- Updating storage
            storageUpdater = () -> this.updateStorageInfo(tvStorage, tvStorageTotal);
            // The first storage update runs 5000 ms after creation; each run then posts the next
            // one.
            handler = new Handler(Looper.getMainLooper());
            // Start automatic storage refresh
            handler.postDelayed(storageUpdater, 5000);

            //  Checking WRITE_EXTERNAL_STORAGE
            if (!FileUtils.isWriteExternalStoragePermissionEnable(MainActivity.this)) {
                // Request 901 asks for storage access; the vote dialog is only considered when
                // access is already granted.
                FileUtils.showStorageDialog(MainActivity.this, 901);
            }
            else{
                showVoteDialogIfNeeded();
            }
        }
        catch (Throwable ignored) {}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_information) {
            try {
                Intent intent = new Intent(this, PreferencesActivity.class);
                // The settings screen is started only if the intent resolves; otherwise the tap is
                // consumed without effect.
                if (intent.resolveActivity(getPackageManager()) != null)
                    startActivity(intent);
            }
            catch (Throwable ignored) {}
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        //  Closes the action mode
        if (adapter != null && adapter.actionBar != null && adapter.actionBar.getVisibility() == View.VISIBLE)
            adapter.closeActionMode();

        else {
            //  Stop the handler if it's running
            if (handler != null && storageUpdater != null) {
                // Back with no action mode open stops the storage loop, destroys the banner and
                // finishes; with action mode open it only closes that mode.
                handler.removeCallbacks(storageUpdater);
            }

            //  Exits the app normally
            destroyAds();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            super.onActivityResult(requestCode, resultCode, data);

            // Only a successful import (902) is handled; a cancelled picker or any other request
            // code is ignored.
            if (resultCode == Activity.RESULT_OK && requestCode == 902) {

                if (data != null) {

                    final Handler handlerUI = new Handler(Looper.getMainLooper());
                    // A fresh executor per import; shutdown right after execute lets the queued
                    // copy finish and then ends the thread.
                    final ExecutorService executor = Executors.newSingleThreadExecutor();

                    ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);
                    progressDialog.setMessage(getString(R.string.getting_files));
                    progressDialog.show();

                    // The dialog is shown before the copy starts, and handleSharedFiles dismisses
                    // it when the copy is done.
                    executor.execute(() -> handleSharedFiles(data, handlerUI, progressDialog));
                    executor.shutdown();
                }
            }
        }
        catch (Throwable ignored) {}
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {

            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // An empty grantResults array makes this read throw; the catch absorbs it and nothing
            // happens.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //  ----- Refresh APK list
                if (requestCode == 901){
                    if (adapter != null)
                        adapter.refreshData();
                }

                //  ----- Save APK file
                else if (requestCode == 902){
                    if (adapter != null)
                        adapter.refreshData();
                    // After a grant for 902, the list is refreshed and the import picker is opened
                    // again.
                    FileUtils.importFiles(this, 902);
                }
            }
        }
        catch (Throwable ignored) {}
    }

    @Override
    public void onResume() {
        try {
            super.onResume();

            //  Restart the activity if requested
            if (restartPending) {
                // The flag is cleared before the restart so that the new instance does not restart
                // once more.
                restartPending = false;
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
            else if (adapter != null && refreshPending) {
                refreshPending = false;
                adapter.refreshData();
            }

            // AdMob
            if (adView != null) {

                // Purchase
                SharedPreferences mSharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                boolean purchase = mSharedPreferences.getBoolean("purchase", false);
                // The purchase flag is read on every resume, so a purchase made while this screen
                // was away destroys the banner.
                if (!purchase) {
                    adView.resume();
                }
                else {
                    destroyAds();
                }
            }

            // Main Layout Background
            SharedPreferences mSharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            int blackColor = AppUtils.getColor(this, R.color.black);
            int whiteColor = AppUtils.getColor(this, R.color.white);

            //  Bar_Color
            SystemBarStyler.load(this, R.color.black, R.color.white, R.color.black_background, R.color.dark_light);

            //  Background
            final LinearLayout mLlContainer = findViewById(R.id.llMain);
            // Only the main container's background follows "dark_mode", read straight from the
            // package-named preferences.
            if (mSharedPreferences.getBoolean("dark_mode", false))
                mLlContainer.setBackgroundColor(blackColor);
            else
                mLlContainer.setBackgroundColor(whiteColor);
        }
        catch (Throwable ignored) {}
    }

    @Override
    public void onPause() {
        try {

            // AdMob
            if (adView != null) {
                // The banner is paused before the superclass call so it stops while the screen is
                // in the background.
                adView.pause();
            }

            super.onPause();
        }
        catch (Throwable ignored) {}
    }

    @Override
    public void onDestroy() {
        try {

            // The storage loop ends with the screen, however it is destroyed.
            if (handler != null && storageUpdater != null) {
                // Removing the storage callback stops the 5000 ms loop, which would otherwise keep
                // posting after the screen is gone.
                handler.removeCallbacks(storageUpdater);
            }

            // AdMob
            destroyAds();

            super.onDestroy();
        }
        catch (Throwable ignored) {}
    }

    //  Destroy the Ads
    public final void destroyAds(){
        // destroyAds can run twice (Back, then onDestroy); each call destroys the banner again and
        // hides the container.
        if (adView != null && adContainer != null) {
            adView.destroy();

            adContainer.setVisibility(View.GONE);
        }
    }
}
