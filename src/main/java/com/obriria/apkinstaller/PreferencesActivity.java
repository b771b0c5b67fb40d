package com.obriria.apkinstaller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import app.apklist.ApkListAdapter;

import app.settings.SettingsPrefs;

import app.util.FileUtils;

import app.util.SystemBarStyler;

import app.support.AppUtils;

import com.appus.apkinstaller.R;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Settings screen that stores the booleans dark_mode, compact_mode and default_language through
 * SettingsPrefs.prefs, and pushes dark and compact changes to MainActivity.adapter when one
 * exists.
 */
public class PreferencesActivity extends AppCompatActivity {

    // Colors passed to the system bar styler.
    private static final int DARK_NAVIGATION_BAR_COLOR = R.color.black;
    /**
     * These hold resource ids, not color values; SystemBarStyler.load receives the ids.
     */
    private static final int LIGHT_NAVIGATION_BAR_COLOR = R.color.white;
    private static final int DARK_DIVIDER_COLOR = R.color.black_background;
    private static final int LIGHT_DIVIDER_COLOR = R.color.dark_light;
    /**
     * Shared by onCreate, which reads the saved switch state, and onDefaultLanguageChanged, which
     * writes it; both must use the same key.
     */
    private static final String PREF_DEFAULT_LANGUAGE = "default_language";
    /**
     * Stays null until onCreate reaches the lookup; onResume checks for null because of this.
     */
    public LinearLayout llRemoveAds;

    /**
     * Method to change the default language.
     */
    public void onDefaultLanguageChanged(SettingsPrefs settingsPrefs, CompoundButton buttonView, boolean isChecked) {

        // Create a String variable that I am going to hold the language.
        String language;

        // The switch state is saved in both branches before the locale changes, so the restarted
        // screen shows the new state.
        if (isChecked) {

            // Save switch status in shared preferences.
            SharedPreferences.Editor editor = settingsPrefs.prefs.edit();
            editor.putBoolean(PREF_DEFAULT_LANGUAGE, true);
            editor.apply();

            // We save the language by default.
            language = Locale.ENGLISH.getLanguage();

        } else {

            // Save switch status in shared preferences.
            SharedPreferences.Editor editor = settingsPrefs.prefs.edit();
            editor.putBoolean(PREF_DEFAULT_LANGUAGE, false);
            editor.apply();


            // We save the current language.
            language = Locale.getDefault().getLanguage();

        }


        /*
         Set the new desired locale.
         Establecer la nueva configuración regional deseada.
        */
        Locale locale = new Locale(language);

        // A failure here is swallowed, and the restart below still happens with whatever
        // configuration the resources have.
        try {
            // Updating the locale at runtime.
            Resources resources = this.getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            resources.updateConfiguration(config, dm);

        } catch (Throwable ex) {
            // Nothing
        }

        // Raised on every toggle, in either direction, before this screen restarts.
        MainActivity.restartPending = true;

        // We restart the activity.
        Intent intent = getIntent();
        // The intent is read before finish() so the new instance starts with the same extras. It
        // then runs onCreate again with the updated configuration.
        finish();
        startActivity(intent);

    }

    /**
     * Method change Dark Mode.
     */
    public void onDarkModeChanged(SettingsPrefs settingsPrefs, CompoundButton buttonView, boolean isChecked) {

        // The adapter below reads dark_mode from the preference file named after its context's
        // package. It only sees this write if SettingsPrefs.prefs is that same file.
        if (isChecked) {
            // Save switch status in shared preferences to DARK_MODE.
            SharedPreferences.Editor editor = settingsPrefs.prefs.edit();
            editor.putBoolean("dark_mode", true);
            editor.apply();

        } else {
            // Save switch status in shared preferences to DARK_MODE.
            SharedPreferences.Editor editor = settingsPrefs.prefs.edit();
            editor.putBoolean("dark_mode", false);
            editor.apply();
        }

        // We look up the views in the background and apply the theme on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // A new single-thread executor is made on every toggle. The view lookups run on it, and
        // all view changes are posted to the main thread through the handler, because Android
        // views may only be changed on the UI thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {

            // Let's configure the theme that we have chosen.
            SettingsPrefs sharedPreferences = new SettingsPrefs(PreferencesActivity.this);
            final int colorWhite = AppUtils.getColor(PreferencesActivity.this, R.color.white);
            final int colorBlack = AppUtils.getColor(PreferencesActivity.this, R.color.black);


            // Objects to config theme.
            final LinearLayout llMainBackground = findViewById(R.id.llMain);
            final ImageView ivDarkMode = findViewById(R.id.ivDarkMode);
            final ImageView ivMoreApps = findViewById(R.id.ivMoreApps);
            final ImageView ivRateApp = findViewById(R.id.ivRate);
            final ImageView ivShareApp = findViewById(R.id.ivShare);
            final ImageView ivRemoveAds = findViewById(R.id.ivRemoveAds);
            final ImageView ivPolicy = findViewById(R.id.ivPolicy);
            final ImageView ivVersion = findViewById(R.id.ivVersion);
            final ImageView ivLanguage = findViewById(R.id.ivDefaultLang);
            final ImageView ivSelectView = findViewById(R.id.ivCompactView);

            // TextView to config theme.
            final TextView tvDarkMode = findViewById(R.id.tvDarkMode);
            final TextView tvMoreApps = findViewById(R.id.tvMoreApps);
            final TextView tvRateApp = findViewById(R.id.tvRate);
            final TextView tvShareApp = findViewById(R.id.tvShare);
            final TextView tvRemoveAds = findViewById(R.id.tvRemoveAds);
            final TextView tvPolicy = findViewById(R.id.tvPolicy);
            final TextView tvVersion = findViewById(R.id.tvVersion);
            final TextView tvDefaultLang = findViewById(R.id.tvDefaultLang);
            final TextView tvSelectView = findViewById(R.id.tvSelectView);
            final TextView tvSelectViewValue = findViewById(R.id.tvSelectViewSub);

            // ImageView to config theme.
            final ImageView ivArrow01 = findViewById(R.id.ivArrow01);
            final ImageView ivArrow02 = findViewById(R.id.ivArrow02);
            final ImageView ivArrow03 = findViewById(R.id.ivArrow03);
            final ImageView ivArrow04 = findViewById(R.id.ivArrow04);
            final ImageView ivArrow05 = findViewById(R.id.ivArrow05);

            // colorBlack comes after llMainBackground and colorWhite after tvDarkMode, matching
            // applyThemeColors. Both are ints, so the compiler will not catch a swap.
            handler.post(() -> applyThemeColors(
                    sharedPreferences,
                    llMainBackground,
                    colorBlack,
                    ivDarkMode,
                    ivMoreApps,
                    ivRateApp,
                    ivShareApp,
                    ivRemoveAds,
                    ivPolicy,
                    ivVersion,
                    ivLanguage,
                    ivSelectView,
                    tvDarkMode,
                    colorWhite,
                    tvMoreApps,
                    tvRateApp,
                    tvShareApp,
                    tvRemoveAds,
                    tvPolicy,
                    tvVersion,
                    tvDefaultLang,
                    tvSelectView,
                    tvSelectViewValue,
                    ivArrow01,
                    ivArrow02,
                    ivArrow03,
                    ivArrow04,
                    ivArrow05));
        });
        executor.shutdown();

        // Check for instance of RecyclerView adapter .
        ApkListAdapter adapter = MainActivity.adapter;
        // The adapter is null until MainActivity has set one up; in that case only the stored
        // preference changes.
        if (adapter != null) {

            // Save theme status.
            // Obtiene el estado de la preferencia dependiendo si el usuario habilito el modo oscuro.
            SharedPreferences prefs = adapter.context.getSharedPreferences(adapter.context.getPackageName(), Context.MODE_PRIVATE);
            // This runs on the UI thread right away, before or alongside the posted theme change,
            // so list rows and this screen update on their own.
            adapter.darkMode = prefs.getBoolean("dark_mode", false);

            // Notify the update.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    /**
     * Method change View Compact Mode
     */
    public void onCompactViewChanged(SettingsPrefs settingsPrefs, TextView tvSelectViewValue, CompoundButton buttonView, boolean isChecked) {

        // The label under the switch is updated here because onCreate only sets it once at
        // startup.
        if (isChecked) {

            // Save switch status in shared preferences to PREF_COMPACT_MODE
            SharedPreferences.Editor editor = settingsPrefs.prefs.edit();
            editor.putBoolean("compact_mode", true);
            editor.apply();

            // Write value in TextView.
            tvSelectViewValue.setText(getString(R.string.small));

        } else {

            // Save switch status in shared preferences to COMPACT_MODE
            SharedPreferences.Editor editor = settingsPrefs.prefs.edit();
            editor.putBoolean("compact_mode", false);
            editor.apply();

            // Write value in TextView.
            tvSelectViewValue.setText(getString(R.string.normal));
        }

        // Check for instance of RecyclerView adapter
        ApkListAdapter adapter = MainActivity.adapter;
        if (adapter != null) {

            //  Get the status for the compact mode from shared preference
            SharedPreferences prefs = adapter.context.getSharedPreferences(adapter.context.getPackageName(), Context.MODE_PRIVATE);
            // Same file rule as dark_mode: the adapter only sees this value if SettingsPrefs.prefs
            // points to the preference file named after the package.
            adapter.compactMode = prefs.getBoolean("compact_mode", false);

            // Notify the update.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }

    /**
     * Method to call the Google Play Store App listing of the developer.
     */
    public void onMoreAppsClick(View v) {

        try {

            // Intent to redirect to apps from developer.
            Intent intentMoreApps = new Intent(Intent.ACTION_VIEW);
            // setPackage limits this to the Play Store app. If it is not installed,
            // resolveActivity returns null and nothing opens; there is no browser fallback.
            intentMoreApps.setData(Uri.parse("https://play.google.com/store/apps/dev?id=" + "0000000000000000000"));
            intentMoreApps.setPackage("com.android.vending");

            // Let's check if someone can handle the intent first.
            if (intentMoreApps.resolveActivity(getPackageManager()) != null)
                startActivity(intentMoreApps);

        } catch (Throwable ex) {
            // Nothing
        }

    }

    /**
     * Method to call the  Share Application.
     */
    public void onShareClick(View v) {

        try {

            // Define Mime Type and send the intent.
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt");
            Intent intentShare = new Intent(Intent.ACTION_SEND);
            intentShare.setType(mimeType);
            // The link is built from getPackageName(), so it follows the installed application id
            // rather than a fixed string.
            intentShare.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());

            // Let's check if someone can handle the intent first.
            if (intentShare.resolveActivity(getPackageManager()) != null)
                this.startActivity(Intent.createChooser(intentShare, this.getString(R.string.action_share)));

        } catch (Throwable ex) {
            // Nothing
        }
    }

    /**
     * Method that handles the creation of the Activity.
     *
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // super.onCreate and the whole setup are inside the try. A failure in any lookup stops the
        // rest of the setup without an error.
        try {
            super.onCreate(savedInstanceState);

            // We load the design.
            setContentView(R.layout.activity_preferences);

            // Get settings preferences.
            SettingsPrefs sharedPreferences = new SettingsPrefs(PreferencesActivity.this);

            // Logic to manage the toolbar.
            setupToolbar();

            // Show the default language option only when the device language is not English.
            LinearLayout llSelectLanguage = findViewById(R.id.llLang);
            // Only the language code is compared, ignoring case. For example "en" hides the row
            // and "es" shows it, so the English-default option never appears on English devices.
            String currentLanguage = Locale.getDefault().getLanguage();
            if (currentLanguage.equalsIgnoreCase("en")) {
                llSelectLanguage.setVisibility(View.GONE);
            } else {

                llSelectLanguage.setVisibility(View.VISIBLE);

                // We indicate the state of the switch if the user has enabled the option.
                SwitchCompat switchDefaultLanguage = findViewById(R.id.swDefaultLang);
                // The stored state is applied before the listener is attached. If the order were
                // reversed, setChecked would fire onDefaultLanguageChanged and restart the screen.
                switchDefaultLanguage.setChecked(sharedPreferences.prefs.getBoolean(PREF_DEFAULT_LANGUAGE, false));

                // Listener for when the Switch is pressed.
                switchDefaultLanguage.setOnCheckedChangeListener((buttonView, isChecked) -> onDefaultLanguageChanged(sharedPreferences, buttonView, isChecked));
            }

            // It indicates the state of the switch if the user has enabled the option
            SwitchCompat switchDarkMode = findViewById(R.id.swDarkMode);
            // Set before the listener for the same reason, so startup does not write dark_mode or
            // restyle the screen.
            switchDarkMode.setChecked(sharedPreferences.isDarkModeEnabled());

            // Listener for when the Switch is pressed.
            switchDarkMode.setOnCheckedChangeListener((buttonView, isChecked) -> onDarkModeChanged(sharedPreferences, buttonView, isChecked));

            // Gets preference status for compact mode (TextView)
            TextView tvSelectViewValue = findViewById(R.id.tvSelectViewSub);

            // Gets preference status for compact mode (Switch)
            SwitchCompat scSelectView = findViewById(R.id.swSelectView);
            // Set before the listener so startup does not rewrite compact_mode or refresh the
            // adapter.
            scSelectView.setChecked(sharedPreferences.isCompactViewEnabled());

            // Verify the state of the mode.
            tvSelectViewValue.setText(sharedPreferences.isCompactViewEnabled() ? getString(R.string.small) : getString(R.string.normal));

            // Listener for when the Switch is pressed.
            scSelectView.setOnCheckedChangeListener((buttonView, isChecked) -> onCompactViewChanged(sharedPreferences, tvSelectViewValue, buttonView, isChecked));

            // MoreApps Button.
            LinearLayout llMoreApps = findViewById(R.id.llMoreApps);
            llMoreApps.setOnClickListener(PreferencesActivity.this::onMoreAppsClick);

            // RateApp Button.
            LinearLayout llRateApp = findViewById(R.id.llRateApp);
            llRateApp.setOnClickListener(v -> FileUtils.rateApp(PreferencesActivity.this));

            // ShareApp Button.
            LinearLayout llShareApp = findViewById(R.id.llShareApp);
            llShareApp.setOnClickListener(PreferencesActivity.this::onShareClick);

            // Remove Ads Button.
            llRemoveAds = findViewById(R.id.llRemoveAds);

            // when purchase is confirmed.
            if (sharedPreferences.isProductPurchase())
                llRemoveAds.setVisibility(View.GONE);

            llRemoveAds.setOnClickListener(v -> AppUtils.productPurchase(PreferencesActivity.this));

            //Privacy Policy Button.
            LinearLayout llPolicy = findViewById(R.id.llPolicy);
            llPolicy.setOnClickListener(v -> FileUtils.goToPrivacySetting(PreferencesActivity.this));


            // Version App.
            TextView tvVersion = findViewById(R.id.tvVersion);
            // Stays empty if the package lookup fails. Otherwise it gets a "v" prefix, for example
            // "1.4" becomes "v1.4".
            String versionName = "";
            try {
                PackageInfo pi = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
                versionName = "v" + pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // Nothing
            }
            tvVersion.setText(versionName);


            // We look up the views in the background and apply the theme on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            // Same background lookup and main-thread styling as in onDarkModeChanged. The "2"
            // names are needed because a lambda may not redeclare locals of the enclosing method,
            // such as sharedPreferences and tvVersion.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {

                // Let's configure the theme that we have chosen.
                SettingsPrefs sharedPreferences2 = new SettingsPrefs(PreferencesActivity.this);
                final int colorWhite = AppUtils.getColor(PreferencesActivity.this, R.color.white);
                final int colorBlack = AppUtils.getColor(PreferencesActivity.this, R.color.black);


                // Objects to config theme.
                final LinearLayout llMainBackground = findViewById(R.id.llMain);
                final ImageView ivDarkMode = findViewById(R.id.ivDarkMode);
                final ImageView ivMoreApps = findViewById(R.id.ivMoreApps);
                final ImageView ivRateApp = findViewById(R.id.ivRate);
                final ImageView ivShareApp = findViewById(R.id.ivShare);
                final ImageView ivRemoveAds = findViewById(R.id.ivRemoveAds);
                final ImageView ivPolicy = findViewById(R.id.ivPolicy);
                final ImageView ivVersion = findViewById(R.id.ivVersion);
                final ImageView ivLanguage = findViewById(R.id.ivDefaultLang);
                final ImageView ivSelectView = findViewById(R.id.ivCompactView);

                // TextView to config theme.
                final TextView tvDarkMode = findViewById(R.id.tvDarkMode);
                final TextView tvMoreApps = findViewById(R.id.tvMoreApps);
                final TextView tvRateApp = findViewById(R.id.tvRate);
                final TextView tvShareApp = findViewById(R.id.tvShare);
                final TextView tvRemoveAds = findViewById(R.id.tvRemoveAds);
                final TextView tvPolicy = findViewById(R.id.tvPolicy);
                final TextView tvVersion2 = findViewById(R.id.tvVersion);
                final TextView tvDefaultLang = findViewById(R.id.tvDefaultLang);
                final TextView tvSelectView = findViewById(R.id.tvSelectView);
                final TextView tvSelectViewValue2 = findViewById(R.id.tvSelectViewSub);

                // ImageView to config theme.
                final ImageView ivArrow01 = findViewById(R.id.ivArrow01);
                final ImageView ivArrow02 = findViewById(R.id.ivArrow02);
                final ImageView ivArrow03 = findViewById(R.id.ivArrow03);
                final ImageView ivArrow04 = findViewById(R.id.ivArrow04);
                final ImageView ivArrow05 = findViewById(R.id.ivArrow05);

                handler.post(() -> applyThemeColors(
                        sharedPreferences2,
                        llMainBackground,
                        colorBlack,
                        ivDarkMode,
                        ivMoreApps,
                        ivRateApp,
                        ivShareApp,
                        ivRemoveAds,
                        ivPolicy,
                        ivVersion,
                        ivLanguage,
                        ivSelectView,
                        tvDarkMode,
                        colorWhite,
                        tvMoreApps,
                        tvRateApp,
                        tvShareApp,
                        tvRemoveAds,
                        tvPolicy,
                        tvVersion2,
                        tvDefaultLang,
                        tvSelectView,
                        tvSelectViewValue2,
                        ivArrow01,
                        ivArrow02,
                        ivArrow03,
                        ivArrow04,
                        ivArrow05));
            });
            executor.shutdown();


        } catch (Throwable ignored) {
            /*Nothing*/
        }
    }

    /**
     * Runs just before the activity becomes interactive with the user.
     */
    @Override
    public void onResume() {

        // super.onResume is inside the try, like onCreate.
        try {
            super.onResume();

            // We check if the issue of ads has been resolved.
            if ((llRemoveAds != null) && (llRemoveAds.getVisibility() == View.VISIBLE)) {

                // Obtain the status whether the listing of ads has been paid.
                SharedPreferences prefs = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
                // Reads "purchase" from the preference file named after the package. Recording a
                // purchase under another key or file would leave the row visible.
                boolean bAdsPayment = prefs.getBoolean("purchase", false);

                // When the payment has been made.
                if (bAdsPayment)
                    llRemoveAds.setVisibility(View.GONE);
            }

        } catch (Throwable ignored) {
            /*Nothing*/
        }
    }

    /**
     * Method to apply the themes according to the user's preference.
     */
    public void applyThemeColors(
            SettingsPrefs sharedPreferences,
            LinearLayout llMainBackground,
            int colorBlack,
            ImageView ivDarkMode, ImageView ivMoreApps,
            ImageView ivRateApp, ImageView ivShareApp,
            ImageView ivRemoveAds, ImageView ivPolicy,
            ImageView ivVersion, ImageView ivLanguage,
            ImageView ivCompactView,
            TextView tvDarkMode,
            int colorWhite,
            TextView tvMoreApps,
            TextView tvRateApp,
            TextView tvShareApp,
            TextView tvRemoveAds,
            TextView tvPolicy,
            TextView tvVersion, TextView tvLanguage,
            TextView tvCompactView, TextView tvSelectViewValue,
            ImageView ivArrow01,
            ImageView ivArrow02,
            ImageView ivArrow03,
            ImageView ivArrow04,
            ImageView ivArrow05) {

        // Update Status bar and navigation bar.
        SystemBarStyler.load(this, DARK_NAVIGATION_BAR_COLOR, LIGHT_NAVIGATION_BAR_COLOR, DARK_DIVIDER_COLOR, LIGHT_DIVIDER_COLOR);


        // Check if dark mode is enabled.
        if (sharedPreferences.isDarkModeEnabled()) {

            // Change the color of the background to black.
            llMainBackground.setBackgroundColor(colorBlack);

            // Add the image icon with the blue color.
            ivDarkMode.setImageResource(R.drawable.ic_dark_mode_blue);
            ivMoreApps.setImageResource(R.drawable.ic_more_apps_blue);
            ivRateApp.setImageResource(R.drawable.ic_rate_app_blue);
            ivShareApp.setImageResource(R.drawable.ic_share_app_blue);
            ivRemoveAds.setImageResource(R.drawable.ic_delete_ads_blue);
            ivPolicy.setImageResource(R.drawable.ic_policy_blue);
            ivVersion.setImageResource(R.drawable.ic_app_version_blue);
            ivLanguage.setImageResource(R.drawable.ic_default_lang_blue);
            ivCompactView.setImageResource(R.drawable.ic_view_compact_blue);

            // Add Color Text to White.
            tvDarkMode.setTextColor(colorWhite);
            tvMoreApps.setTextColor(colorWhite);
            tvRateApp.setTextColor(colorWhite);
            tvShareApp.setTextColor(colorWhite);
            tvRemoveAds.setTextColor(colorWhite);
            tvPolicy.setTextColor(colorWhite);
            tvVersion.setTextColor(colorWhite);
            tvLanguage.setTextColor(colorWhite);
            tvCompactView.setTextColor(colorWhite);
            tvSelectViewValue.setTextColor(colorWhite);

            // Arrow Image.
            ivArrow01.setImageResource(R.drawable.ic_arrow_go_blue);
            ivArrow02.setImageResource(R.drawable.ic_arrow_go_blue);
            ivArrow03.setImageResource(R.drawable.ic_arrow_go_blue);
            ivArrow04.setImageResource(R.drawable.ic_arrow_go_blue);
            ivArrow05.setImageResource(R.drawable.ic_arrow_go_blue);

        } else {

            // Change the color of the background to white.
            llMainBackground.setBackgroundColor(AppUtils.getColor(this, R.color.white));

            // Add the image icon with the black color.
            ivDarkMode.setImageResource(R.drawable.ic_dark_mode_black);
            ivMoreApps.setImageResource(R.drawable.ic_more_apps_black);
            ivRateApp.setImageResource(R.drawable.ic_rate_app_black);
            ivShareApp.setImageResource(R.drawable.ic_share_app_black);
            ivRemoveAds.setImageResource(R.drawable.ic_delete_ads_black);
            ivPolicy.setImageResource(R.drawable.ic_policy_black);
            ivVersion.setImageResource(R.drawable.ic_app_version_black);
            ivLanguage.setImageResource(R.drawable.ic_default_lang_black);
            ivCompactView.setImageResource(R.drawable.ic_view_compact_black);

            // Add Color Text to Black.
            tvDarkMode.setTextColor(colorBlack);
            tvMoreApps.setTextColor(colorBlack);
            tvRateApp.setTextColor(colorBlack);
            tvShareApp.setTextColor(colorBlack);
            tvRemoveAds.setTextColor(colorBlack);
            tvPolicy.setTextColor(colorBlack);
            tvVersion.setTextColor(colorBlack);
            tvLanguage.setTextColor(colorBlack);
            tvCompactView.setTextColor(colorBlack);
            tvSelectViewValue.setTextColor(colorBlack);

            // Arrow Image.
            ivArrow01.setImageResource(R.drawable.ic_arrow_go_black);
            ivArrow02.setImageResource(R.drawable.ic_arrow_go_black);
            ivArrow03.setImageResource(R.drawable.ic_arrow_go_black);
            ivArrow04.setImageResource(R.drawable.ic_arrow_go_black);
            ivArrow05.setImageResource(R.drawable.ic_arrow_go_black);
        }

    }

    /**
     * Method for the configuration of the toolbar.
     */
    public final void setupToolbar() {

        // Manage the toolbar.
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(getString(R.string.preferences));
            toolbar.setTitleTextColor(AppUtils.getColor(getApplicationContext(), R.color.white));
            toolbar.setBackgroundColor(AppUtils.getColor(getApplicationContext(), R.color.blue));
            setSupportActionBar(toolbar);

            //show back button
            if (getSupportActionBar() != null)
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Set after setDisplayHomeAsUpEnabled so this icon replaces the default arrow; a tap
            // still arrives as android.R.id.home.
            toolbar.setNavigationIcon(R.drawable.ic_back);
        }

    }

    /**
     * When pressing the back button.
     */
    @Override
    public void onBackPressed() {
        // Closes only this screen. Any language restart has already been handled when the switch
        // was toggled.
        finish();
    }

    /**
     * When the back button is pressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // The toolbar arrow finishes the screen, the same as the back key.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
