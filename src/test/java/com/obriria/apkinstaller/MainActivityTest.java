/*
 * Exercises MainActivity under Robolectric: the APK list built from the app's files folder with
 * date headers and sizes, the storage line and its five-second refresh, and import through a test
 * ContentProvider. It also covers row actions, selection mode, the banner and vote prompt for
 * unpaid users, permission results and lifecycle handling. setUp fixes what every test shares: a
 * redirected ad server, a fresh FileProvider cache, an installer and a share target, and the paid
 * flag. Helpers start the activity, lay out the list to reach rows, and read views, menus, dialogs
 * and chooser intents.
 */
package com.obriria.apkinstaller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appus.apkinstaller.R;

import dialog.StorageDialogFragment;
import dialogs.VoteDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.text.DateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import objects.ApkObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String APK_MIME = "application/vnd.android.package-archive";
    /**
     * One hour in milliseconds, used to place files relative to local midnight.
     */
    private static final long HOUR = 3_600_000L;

    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // the house ads the banner starts ask this machine only (another test may have moved it)
        System.setProperty("lorvera.server", "http://127.0.0.1:9");
        app = RuntimeEnvironment.getApplication();
        // FileProvider keeps the roots it first read, and each test has its own data folder
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // an installer and a share target exist on the device
        handles(new ComponentName("org.handler", "org.handler.Install"), filter(Intent.ACTION_VIEW, APK_MIME));
        handles(new ComponentName("org.handler", "org.handler.Share"), filter(Intent.ACTION_SEND_MULTIPLE, "*/*"));
        // paid unless a test says otherwise: no banner, no vote dialog
        prefs().edit().putBoolean("purchase", true).commit();
    }

    @Test
    public void listsApksNewestFirstWithDateHeadersAndSizesAndPullToRefreshReloads() throws Exception {
        // Files are dated around today's local midnight: a and b today, c twelve hours before
        // midnight (so yesterday), d ten days back. notes.txt must be left out because it is not
        // an APK.
        long today = startOfToday();
        apk("b.apk", 10, today + HOUR);
        apk("a.apk", 1536, today + 2 * HOUR);
        apk("c.apk", 2048, today - 12 * HOUR);
        File old = apk("d.apk", 5, today - 240 * HOUR);
        apk("notes.txt", 5, today);
        start();

        // Newest first: a (+2 h), then b (+1 h), then c, then d.
        assertEquals(List.of("a.apk", "b.apk", "c.apk", "d.apk"), names());
        assertEquals("Today", text(row(0), R.id.tvDate));
        // Row 1 falls on row 0's day, so its header is hidden and text returns null.
        assertNull(text(row(1), R.id.tvDate));
        assertEquals("Yesterday", text(row(2), R.id.tvDate));
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(old.lastModified())), text(row(3), R.id.tvDate));
        // 1536 bytes / 1024 = 1.5, shown as 1.5 Kb; 10 bytes stay in bytes as 10 B.
        assertEquals("1.5 Kb", text(row(0), R.id.tvVersion));
        assertEquals("10 B", text(row(1), R.id.tvVersion));

        apk("new.apk", 1, today + 3 * HOUR);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.slApkRefresh);
        // SwipeRefreshLayout keeps its listener private, so reflection calls it the way a pull
        // gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        await(() -> !MainActivity.adapter.isLoading);
        // After reloading, new.apk (+3 h) leads the list and the refresh indicator is off.
        assertEquals(List.of("new.apk", "a.apk", "b.apk", "c.apk", "d.apk"), names());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void storageLineShowsUsedOfTotalAndRefreshesEveryFiveSeconds() throws Exception {
        // Robolectric counts 4096-byte blocks. 1,000,000 blocks make 4,096,000,000 bytes, shown as
        // 3.8 Gb. With 250,000 free, 750,000 × 4096 = 3,072,000,000 bytes are used, shown as 2.9
        // Gb.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 250_000, 250_000);
        start();
        assertEquals("2.9 Gb used of", shown(R.id.tvStorage));
        assertEquals("3.8 Gb", shown(R.id.tvStorageTotal));

        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        // Five simulated seconds run the updater once more: 500,000 used blocks give 2,048,000,000
        // bytes, 1.9 Gb.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1.9 Gb used of", shown(R.id.tvStorage));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 750_000, 750_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Below one Gb the line switches unit: 1,024,000,000 bytes / 1,048,576 = 976.5625, shown
        // as 976.6 Mb.
        assertEquals("976.6 Mb used of", shown(R.id.tvStorage));

        // a rotation destroys the screen without back: its loop must end with it
        controller.recreate();
        // activity still refers to the destroyed instance, whose handler must hold no pending
        // updater.
        assertFalse(activity.handler.hasCallbacks(activity.storageUpdater));
    }

    @Test
    public void importCopiesPickedApksSkipsSameNameAndSizeAndNamesFailedQueries() throws Exception {
        // An existing old.apk of 3 zero bytes, with the same name and size as one of the picks.
        File old = apk("old.apk", 3, System.currentTimeMillis());
        start();
        activity.findViewById(R.id.btnImportFiles).performClick();
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // 902 is the request code the import button uses, and the pick asks for several APKs at
        // once.
        assertEquals(902, pick.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals(APK_MIME, pick.intent.getType());
        assertTrue(pick.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // Registers Picks under the authority picks, which the URIs below name.
        Robolectric.setupContentProvider(Picks.class, "picks");
        File picked = new File(app.getCacheDir(), "picked");
        picked.mkdirs();
        Files.write(new File(picked, "one.apk").toPath(), new byte[]{1, 1});
        Files.write(new File(picked, "two.apk").toPath(), new byte[]{2, 2, 2, 2});
        Files.write(new File(picked, "old.apk").toPath(), new byte[]{9, 9, 9});
        ClipData clip = ClipData.newRawUri("", Uri.parse("content://picks/one.apk"));
        clip.addItem(new ClipData.Item(Uri.parse("content://picks/two.apk")));
        clip.addItem(new ClipData.Item(Uri.parse("content://picks/old.apk")));
        Intent result = new Intent();
        result.setClipData(clip);
        // The result is delivered straight to onActivityResult, since the picker itself is never
        // launched under Robolectric.
        activity.onActivityResult(902, Activity.RESULT_OK, result);
        // A progress dialog is up while copying and gone once the list reloads.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Three rows: one and two are copied, and the picked old.apk is skipped, leaving the
        // existing file's zero bytes untouched.
        await(() -> MainActivity.adapter.getItemCount() == 3 && !MainActivity.adapter.isLoading);
        assertFalse(progress.isShowing());
        assertEquals(Set.of("one.apk", "two.apk", "old.apk"), new HashSet<>(names()));
        assertArrayEquals(new byte[]{2, 2, 2, 2}, Files.readAllBytes(new File(app.getFilesDir(), "two.apk").toPath()));
        assertArrayEquals(new byte[3], Files.readAllBytes(old.toPath()));

        // the provider's query fails: the copy gets a generated name
        activity.onActivityResult(902, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picks/one.apk?fail")));
        // Without a name from the provider, the copy must still land, named with the prefix built
        // on the next line and ending in .apk.
        await(() -> MainActivity.adapter.getItemCount() == 4 && !MainActivity.adapter.isLoading);
        String generated = "01 " + DateFormat.getDateInstance().format(new Date()) + " ";
        assertTrue(names().toString(), names().stream().anyMatch(n -> n.startsWith(generated) && n.endsWith(".apk")));
    }

    @Test
    public void tapOnRowFiresInstallIntentWithProviderUri() throws Exception {
        apk("app.apk", 3, System.currentTimeMillis());
        start();
        row(0).performClick();
        // Installing goes through the file's FileProvider URI, with the APK MIME type so the
        // registered installer matches.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.parse("content://com.appus.apkinstaller.provider/files/app.apk"), install.getData());
        assertEquals(APK_MIME, install.getType());
    }

    @Test
    public void rowMenuOpensInfoInstallsSharesAndSelects() throws Exception {
        apk("app.apk", 3, System.currentTimeMillis());
        start();
        menu(0, R.id.action_file_info);
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApkInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen receives the row's ApkObject as the apk_object extra.
        assertEquals("app.apk", info.<ApkObject>getParcelableExtra("apk_object").fileName);

        menu(0, R.id.action_install);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        menu(0, R.id.action_share_file);
        // Sharing one file still uses ACTION_SEND_MULTIPLE inside a chooser, carrying the file's
        // provider URI.
        assertEquals(List.of(Uri.parse("content://com.appus.apkinstaller.provider/files/app.apk")), sharedUris());

        menu(0, R.id.action_select);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llActionBar).getVisibility());
        // Select from the row menu enters selection mode with that row selected.
        assertEquals("1 selected", shown(R.id.tvActionBarTitle));
    }

    @Test
    public void renameShowsLiveMessagesThenRenamesFileAndRow() throws Exception {
        File file = apk("app.apk", 3, System.currentTimeMillis());
        start();
        menu(0, R.id.action_rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.etRename);
        TextView message = dialog.findViewById(R.id.tvInfo);
        // The dialog starts with the current name, and its message updates on every edit without
        // pressing OK.
        assertEquals("app.apk", name.getText().toString());

        name.setText("app.zip");
        assertEquals("Invalid extension", message.getText().toString());
        name.setText(".apk");
        // The extension alone leaves an empty base name, which is refused.
        assertEquals("Invalid name", message.getText().toString());
        name.setText("renamed.apk");
        assertEquals("", message.getText().toString());

        // OK renames on disk and in the list, then closes the dialog.
        dialog.findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(file.exists());
        assertTrue(new File(app.getFilesDir(), "renamed.apk").exists());
        assertEquals(List.of("renamed.apk"), names());
    }

    @Test
    public void deleteRemovesFileAndRowAndHandsOnDateHeader() throws Exception {
        long today = startOfToday();
        File first = apk("a.apk", 3, today + 2 * HOUR);
        apk("b.apk", 3, today + HOUR);
        start();
        // a.apk, the newest, carries the Today header, so deleting it must move the header to
        // b.apk.
        menu(0, R.id.action_delete);
        confirmDelete("Delete this file?");

        assertEquals(List.of("b.apk"), names());
        assertEquals("Today", text(row(0), R.id.tvDate));
        // The file is polled for, since its removal from disk may finish after the row disappears.
        await(() -> !first.exists());
    }

    @Test
    public void selectionModeCountsSizesTogglesSelectsAllAndLeavesOnBack() throws Exception {
        long today = startOfToday();
        apk("a.apk", 1024, today + 2 * HOUR);
        apk("b.apk", 2048, today + HOUR);
        apk("c.apk", 1024, today);
        start();
        View bar = activity.findViewById(R.id.llActionBar);

        // A long click starts selection mode with row 0 (1024 bytes, 1 Kb).
        row(0).performLongClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("1 selected", shown(R.id.tvActionBarTitle));
        assertEquals("1 Kb", shown(R.id.tvActionBarSubtitle));
        row(1).performClick();
        assertEquals("2 selected", shown(R.id.tvActionBarTitle));
        // 1024 + 2048 = 3072 bytes, shown as 3 Kb.
        assertEquals("3 Kb", shown(R.id.tvActionBarSubtitle));
        // In selection mode the row's menu icon toggles the row instead of opening the menu, so
        // the count drops back to 1.
        row(1).findViewById(R.id.ivPopUpMenu).performClick();
        assertEquals("1 selected", shown(R.id.tvActionBarTitle));

        activity.findViewById(R.id.ivActionSelect).performClick();
        assertEquals("3 selected", shown(R.id.tvActionBarTitle));
        // Select all gives 1024 + 2048 + 1024 = 4096 bytes, 4 Kb. A second tap with everything
        // selected leaves the mode.
        assertEquals("4 Kb", shown(R.id.tvActionBarSubtitle));
        activity.findViewById(R.id.ivActionSelect).performClick();
        assertEquals(View.GONE, bar.getVisibility());

        row(2).performLongClick();
        // Back with a selection only leaves selection mode; the activity keeps running and nothing
        // stays selected.
        activity.onBackPressed();
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals(0, MainActivity.adapter.getSelectedCount());
    }

    @Test
    public void selectionModeSharesAndDeletesSelected() throws Exception {
        long today = startOfToday();
        File a = apk("a.apk", 3, today + 2 * HOUR);
        apk("b.apk", 3, today + HOUR);
        File c = apk("c.apk", 3, today);
        start();
        View bar = activity.findViewById(R.id.llActionBar);

        row(0).performLongClick();
        row(1).performClick();
        activity.findViewById(R.id.ivActionShare).performClick();
        // Sharing sends both selected files and ends selection mode.
        assertEquals(2, sharedUris().size());
        assertEquals(View.GONE, bar.getVisibility());

        row(0).performLongClick();
        row(2).performClick();
        activity.findViewById(R.id.ivActionDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirmDelete("Delete the selected files?");
        // Half a simulated second runs before the rows are read, letting any delayed step after
        // confirming finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of("b.apk"), names());
        assertEquals(View.GONE, bar.getVisibility());
        await(() -> !a.exists() && !c.exists());
    }

    @Test
    public void bannerShownEveryThirdStartForUnpaidAndTornDownOncePurchased() throws Exception {
        // open_app 3 is a start that shows the banner, with adView placed as the container's first
        // child.
        startUnpaid(3);
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertSame(activity.adView, container.getChildAt(0));

        prefs().edit().putBoolean("purchase", true).commit();
        // The purchase is noticed on resume, which hides the container.
        controller.pause().resume();
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bannerHiddenOnOtherStartsAndForPaidUsers() throws Exception {
        startUnpaid(1);
        // open_app 1 keeps the banner hidden for an unpaid user.
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());

        prefs().edit().putBoolean("purchase", true).putInt("open_app", 3).commit();
        start();
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        assertEquals(View.GONE, container.getVisibility());
        // A paid user on a banner start gets a hidden container, and the banner is never attached.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void voteDialogOnEveryOtherStartUntilVoted() throws Exception {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        IntentFilter web = filter(Intent.ACTION_VIEW, null);
        web.addDataScheme("https");
        // A store activity accepting https views is registered so the rate intent can resolve.
        handles(store, web);

        startUnpaid(1);
        // The prompt alternates over starts: shown, then not, then shown again.
        assertNotNull(voteDialog());
        start();
        assertNull(voteDialog());
        start();
        // Voting records dialogs = true and opens the app's details page in the store package.
        button(voteDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs().getBoolean("dialogs", false));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", rate.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.appus.apkinstaller", rate.getDataString());

        prefs().edit().putInt("vote_times", 4).commit();
        // After voting, and with vote_times at 4, a further start shows no prompt.
        start();
        assertNull(voteDialog());
    }

    @Test
    public void permissionResultsReloadOrReopenPickerAndStorageDialogAsksOrStops() throws Exception {
        start();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] granted = {PackageManager.PERMISSION_GRANTED};
        apk("late.apk", 3, System.currentTimeMillis());
        // A granted 901 result reloads the list and so finds late.apk, which was written after the
        // first load.
        activity.onRequestPermissionsResult(901, storage, granted);
        // the spinner shows while the empty list loads
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pbCircle).getVisibility());
        await(() -> !MainActivity.adapter.isLoading);
        // The spinner is hidden again once loading ends.
        assertEquals(View.GONE, activity.findViewById(R.id.pbCircle).getVisibility());
        assertEquals(List.of("late.apk"), names());
        // A granted 902 result reopens the APK picker.
        activity.onRequestPermissionsResult(902, storage, granted);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Allow, in a dialog made with request code 902, requests both storage permissions with
        // that code.
        button(storageDialog(902), DialogInterface.BUTTON_POSITIVE);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(902, request.requestCode);
        assertArrayEquals(storage, request.requestedPermissions);
        button(storageDialog(901), DialogInterface.BUTTON_NEGATIVE);
        // No stores storage_message = false. It is read here with true as the default, so a
        // missing write would fail the assert.
        assertFalse(prefs().getBoolean("storage_message", true));
    }

    @Test
    public void menuOpensPreferencesAndBackExitsStoppingStorageLoopAndBanner() throws Exception {
        // Starts as an unpaid user with open_app 0; the information item opens
        // PreferencesActivity.
        startUnpaid(0);
        shadowOf(activity).clickMenuItem(R.id.action_information);
        assertEquals(PreferencesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The storage updater is pending while the screen runs. Back finishes the screen, cancels
        // the updater and hides the banner container.
        assertTrue(activity.handler.hasCallbacks(activity.storageUpdater));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertFalse(activity.handler.hasCallbacks(activity.storageUpdater));
        assertEquals(View.GONE, activity.findViewById(R.id.ad_view_container).getVisibility());
    }

    @Test
    public void resumeAppliesDarkBackgroundAndPendingRestart() throws Exception {
        start();
        prefs().edit().putBoolean("dark_mode", true).commit();
        // A restart pending at resume makes the screen apply the dark background, finish and start
        // a fresh MainActivity.
        MainActivity.restartPending = true;
        controller.pause().resume();
        assertEquals(ContextCompat.getColor(app, R.color.black),
                ((ColorDrawable) activity.findViewById(R.id.llMain).getBackground()).getColor());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Serves files of the cache folder's "picked" directory; a query with "?fail" throws. */
    public static class Picks extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Any query string, such as ?fail, makes query throw, so the activity must name the
            // copy without provider metadata.
            if (uri.getQuery() != null) throw new IllegalStateException("query fails");
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.SIZE, OpenableColumns.DISPLAY_NAME});
            // One row giving the size and display name, the OpenableColumns an importer reads.
            cursor.addRow(new Object[]{file(uri).length(), file(uri).getName()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opened read-only; the copy into the files folder reads from this descriptor.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        private File file(Uri uri) {
            // The last path segment names the file without the query, so a URI ending in
            // one.apk?fail maps to picked/one.apk.
            return new File(new File(getContext().getCacheDir(), "picked"), uri.getLastPathSegment());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private SharedPreferences prefs() {
        // The same package-named preferences file the app's own code reads and writes.
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    private void start() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Each start waits for the first load to finish, so tests see a complete list.
        await(() -> !MainActivity.adapter.isLoading);
    }

    private void startUnpaid(int openApp) throws InterruptedException {
        // commit rather than apply, so the values are written synchronously before the activity
        // starts.
        prefs().edit().putBoolean("purchase", false).putInt("open_app", openApp).commit();
        start();
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds. Sleeping before idling lets background
        // work post its results first.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static IntentFilter filter(String action, String type) throws Exception {
        IntentFilter filter = type == null ? new IntentFilter(action) : new IntentFilter(action, type);
        // Implicit activity intents only match filters with CATEGORY_DEFAULT, so every registered
        // filter carries it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        return filter;
    }

    private void handles(ComponentName component, IntentFilter filter) throws Exception {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        // Registers the component if it is not already present, then its filter, so resolving the
        // intent finds it.
        packageManager.addActivityIfNotPresent(component);
        packageManager.addIntentFilterForActivity(component, filter);
    }

    private long startOfToday() {
        // Local midnight today; rows are labelled Today or Yesterday against this time.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private File apk(String name, int size, long modified) throws Exception {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), new byte[size]);
        // Fails the test if the time could not be set, since ordering and headers depend on it.
        assertTrue(file.setLastModified(modified));
        return file;
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.rvApk);
        // A RecyclerView under Robolectric creates no holders until it is measured and laid out.
        // 1000 × 4000 px fits every row these tests use, so no holder is null.
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of a visible view, null when it is hidden. */
    private static String text(View parent, int id) {
        TextView view = parent.findViewById(id);
        // Hidden views read as null, which is how the tests detect a suppressed date header.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private String shown(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Rows are read in adapter order, each laid out through row.
        for (int i = 0; i < MainActivity.adapter.getItemCount(); i++) names.add(text(row(i), R.id.tvName));
        return names;
    }

    private void menu(int position, int item) {
        row(position).findViewById(R.id.ivPopUpMenu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The chosen item is passed straight to the popup's click listener instead of being
        // tapped, then queued work runs.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Uri> sharedUris() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing wraps an ACTION_SEND_MULTIPLE intent in a chooser; the URIs are the send
        // intent's EXTRA_STREAM list.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        return send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
    }

    private void confirmDelete(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Checks which question the dialog asks, confirms with OK, then checks that the dialog
        // closed.
        assertEquals(question, ((TextView) dialog.findViewById(R.id.tvDeleteFiles)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    private DialogFragment voteDialog() {
        // Finds the vote prompt among the activity's fragments, or returns null when it was not
        // shown.
        return (DialogFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoteDialog).findFirst().orElse(null);
    }

    private DialogFragment storageDialog(int requestCode) {
        // Builds the dialog as the activity would, with request_code in its arguments, and runs
        // the show transaction.
        Bundle arguments = new Bundle();
        arguments.putInt("request_code", requestCode);
        StorageDialogFragment dialog = new StorageDialogFragment();
        dialog.setArguments(arguments);
        dialog.show(activity.getSupportFragmentManager(), "storage");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void button(DialogFragment dialog, int which) {
        ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
