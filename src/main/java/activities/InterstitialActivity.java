/*
 * Shows a full-screen promotional card for one AdObject, filling the title, company, description,
 * rating, downloads and icon views from it and hiding rows whose strings are empty. The ad is read
 * from the saved instance state on recreation or from the launching intent's extras otherwise, and
 * onSaveInstanceState writes it back under the key onCreate reads first. Impression, click and
 * install events are built as POST parameter maps through HeaderStringRequest only when
 * AdSettings.sendAnonymousData is set. A tap on "more info" records clickTime and awaitingInstall
 * in static fields that onResume checks when the user comes back from the store. Theme choice and
 * icon bitmaps are kept in AdSettings shared state, and every exit goes through close().
 */
package activities;

import ads.platform.lib.core.AdSettings;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.volley.Request;

import com.lorvera.LorveRa;
import com.lorvera.R;

import model.AdObject;

import dialogs.InfoDialog;

import listeners.ErrorListener;
import listeners.ResponseListener;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.request.HeaderStringRequest;
import app.request.ImageRequest;

public class InterstitialActivity extends AppCompatActivity {
    /**
     * Wall-clock milliseconds of the last "more info" tap; being static, it is shared by every
     * instance, and onResume subtracts it from the current time to decide whether an install
     * happened.
     */
    public static long clickTime;
    /**
     * Set by onMoreInfoClick and cleared by the first onResume that has an ad, whatever time has
     * passed, so a return within the minute drops the install check for that tap.
     */
    public static boolean awaitingInstall;
    /**
     * Null when neither the saved state nor the intent carries an ad, in which case onCreate
     * closes at once; onMoreInfoClick, onResume and onIconLoaded read its fields after onCreate
     * has set it.
     */
    public AdObject ad;

    /**
     * Builds the same five-key map used for impressions and installs, with event "click", and
     * constructs the request with no further call on it. Any Throwable, for example from a null
     * clickedAd, is swallowed so nothing reaches the executor thread.
     */
    public static void sendClick(AppCompatActivity activity, AdObject clickedAd) {
        try {
            if(AdSettings.sendAnonymousData) {
                HashMap<String, String> params = new HashMap<>();
                params.put("event", "click");
                params.put("userId", clickedAd.userId);
                params.put("packageName", clickedAd.packageName);
                params.put("countryCode", clickedAd.countryCode);
                params.put("type", clickedAd.type);
                new HeaderStringRequest(activity, Request.Method.POST, AdSettings.serverUrl("https://stats.example:1337/putAnalytics"), params, ResponseListener.INSTANCE, ErrorListener.INSTANCE);
            } else {
                System.out.println("DEBUG SEND CLICK ANONYMOUS DATA DISABLED");
            }
        } catch(Throwable ignored) {

        }
    }

    /**
     * awaitingInstall and clickTime are set before the store is tried, so the install timer starts
     * even when no store app resolves the intent.
     */
    public final void onMoreInfoClick(View view) {
        String packageName = this.ad.packageName;
        try {
            awaitingInstall = true;
            clickTime = System.currentTimeMillis();
            try {
                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                storeIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                // Restricting the intent to the Play Store package makes resolveActivity return
                // null when that app is absent; then nothing opens, but the click below is still
                // sent.
                storeIntent.setPackage("com.android.vending");
                if(storeIntent.resolveActivity(getPackageManager()) != null) {
                    this.startActivity(storeIntent);
                }

            } catch(Throwable ignored) {}

            // A local copy is taken so the background task captures one fixed ad reference.
            AdObject clickedAd = this.ad;
            if(clickedAd != null) {
                // Sends the click off the main thread; a new single-thread executor is created on
                // each tap and shut down once the click is sent.
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(() -> {
                    sendClick(this, clickedAd);
                });
                executor.shutdown();
            }
        } catch(Throwable ignored) {}
    }

    @Override
    public void onCreate(Bundle savedState) {
        try {
            super.onCreate(savedState);
            AdSettings.interstitialOpened = true;
            if(savedState != null) {
                // Saved state wins over the intent so a recreated activity keeps the ad it was
                // already showing; the intent uses a different key, "ad_object_intent".
                this.ad = savedState.getParcelable("ad_object");
            } else if(this.getIntent() != null && this.getIntent().getExtras() != null) {
                this.ad = this.getIntent().getExtras().getParcelable("ad_object_intent");
            }

            if(this.ad != null) {
                // Makes the window full screen. It is applied before setContentView.
                this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                this.setContentView(R.layout.gap_ai);
                if(this.getSupportActionBar() != null) {
                    this.getSupportActionBar().hide();
                }

                if(this.getActionBar() != null) {
                    this.getActionBar().hide();
                }

                ImageView closeButton = this.findViewById(R.id.ivClose);
                ImageView infoButton = this.findViewById(R.id.ivInfo);
                TextView titleView = this.findViewById(R.id.tvAppTitle);
                TextView companyView = this.findViewById(R.id.tvAppCompany);
                TextView descriptionView = this.findViewById(R.id.tvDescription);
                TextView rateView = this.findViewById(R.id.tvRate);
                TextView downloadsView = this.findViewById(R.id.tvDownloads);
                TextView moreInfoView = this.findViewById(R.id.tvMoreInfo);
                LinearLayout starsLayout = this.findViewById(R.id.llStars);
                LinearLayout midBarLayout = this.findViewById(R.id.llMidBar);
                LinearLayout downloadsLayout = this.findViewById(R.id.llDownloads);
                CardView iconCard = this.findViewById(R.id.cvIcon);
                AdSettings.noAdAvailable = false;
                ImageView iconView = this.findViewById(R.id.ivIconHd);
                // The in-memory cache is keyed by iconPath, the same key onIconLoaded uses for
                // both the cache and the preferences entry.
                Bitmap cachedIcon = AdSettings.getIconCache().get(this.ad.iconPath);
                if(iconView != null) {
                    if(cachedIcon == null) {
                        if(iconCard != null) {
                            // INVISIBLE keeps the card's layout space while the icon loads;
                            // onIconLoaded makes it VISIBLE.
                            iconCard.setVisibility(View.INVISIBLE);
                        }

                        // The URL is the cache directory string with iconPath appended. The error
                        // callback is empty, so on a failed load the card stays INVISIBLE.
                        String iconUrl = AdSettings.getCacheDir(this) + this.ad.iconPath;
                        new ImageRequest(this, iconUrl, (loadedIcon) -> {
                            this.onIconLoaded(iconView, iconCard, loadedIcon);
                        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.RGB_565, (error) -> {
                            
                        });
                    } else {
                        iconView.setImageBitmap(cachedIcon);
                    }
                }

                if(closeButton != null) {
                    closeButton.setOnClickListener((clicked) -> {
                        this.close();
                    });
                }

                if(titleView != null) {
                    titleView.setText(this.ad.title);
                }

                if(companyView != null) {
                    // An empty company hides its view with GONE, collapsing the space.
                    if(!this.ad.company.isEmpty()) {
                        companyView.setText(this.ad.company);
                    } else {
                        companyView.setVisibility(View.GONE);
                    }
                }

                if(descriptionView != null) {
                    descriptionView.setText(this.ad.description);
                }

                // Rating and downloads share midBarLayout, so an empty value in either hides the
                // whole mid bar; for rating "4.5" and downloads "", the rating text is set but the
                // bar holding it is then GONE.
                if(rateView != null && midBarLayout != null) {
                    if(!this.ad.rating.isEmpty()) {
                        rateView.setText(this.ad.rating);
                    } else {
                        starsLayout.setVisibility(View.GONE);
                        midBarLayout.setVisibility(View.GONE);
                    }
                }

                if(downloadsView != null && midBarLayout != null) {
                    if(!this.ad.downloads.isEmpty()) {
                        downloadsView.setText(this.ad.downloads);
                    } else {
                        downloadsLayout.setVisibility(View.GONE);
                        midBarLayout.setVisibility(View.GONE);
                    }
                }

                if(moreInfoView != null) {
                    moreInfoView.setOnClickListener(this::onMoreInfoClick);
                }

                if(infoButton != null) {
                    infoButton.setOnClickListener((clicked) -> {
                        this.showInfoDialog(clicked);
                    });
                }

                // The impression is counted only on first creation; after rotation or other
                // recreation savedState is non-null and no event is built.
                if(savedState == null) {
                    if(AdSettings.sendAnonymousData) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("event", "impression");
                        params.put("userId", this.ad.userId);
                        params.put("packageName", this.ad.packageName);
                        params.put("countryCode", this.ad.countryCode);
                        params.put("type", this.ad.type);
                        new HeaderStringRequest(this, Request.Method.POST, AdSettings.serverUrl("https://stats.example:1337/putAnalytics"), params, ResponseListener.INSTANCE, ErrorListener.INSTANCE);
                    } else {
                        System.out.println("DEBUG SEND IMPRESSION ANONYMOUS DATA DISABLED");
                    }
                }

                // Theme "0" alternates between dark and light per package, "1" is light, "2" is dark
                if(this.ad.theme.equalsIgnoreCase("0")) {
                    // A stored last theme of "1" gives light; any other value gives dark.
                    if(!AdSettings.getLastTheme(this.ad.packageName).equalsIgnoreCase("1")) {
                        applyDarkTheme(this);
                    } else {
                        this.applyLightTheme(this);
                    }
                } else if(this.ad.theme.equalsIgnoreCase("1")) {
                    this.applyLightTheme(this);
                } else if(this.ad.theme.equalsIgnoreCase("2")) {
                    applyDarkTheme(this);
                }

                // Records the opposite of what was just shown, creating themeByPackage on first
                // use: last "1" (light shown) stores "2", anything else (dark shown) stores "1",
                // so the next show of the same package flips.
                if(this.ad.theme.equalsIgnoreCase("0")) {
                    String nextTheme = "2";
                    String packageName;
                    if(AdSettings.getLastTheme(this.ad.packageName).equalsIgnoreCase("1")) {
                        packageName = this.ad.packageName;
                        if(AdSettings.themeByPackage == null) {
                            AdSettings.themeByPackage = new HashMap<>();
                        }
                    } else {
                        packageName = this.ad.packageName;
                        if(AdSettings.themeByPackage == null) {
                            AdSettings.themeByPackage = new HashMap<>();
                        }

                        nextTheme = "1";
                    }

                    AdSettings.themeByPackage.put(packageName, nextTheme);
                }
            } else {
                // Without an ad, close still asks LorveRa to show an interstitial before
                // finishing.
                AdSettings.noAdAvailable = true;
                this.close();
            }
        } catch(Throwable ignored) {

        }
    }


    @Override
    public void onResume() {
        try {
            super.onResume();
            if(this.ad != null && awaitingInstall) {
                awaitingInstall = false;
                // Returning at least a minute after the store was opened counts as an install
                if(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - clickTime) >= 60L) {
                    if(AdSettings.sendAnonymousData) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("event", "install");
                        params.put("userId", this.ad.userId);
                        params.put("packageName", this.ad.packageName);
                        params.put("countryCode", this.ad.countryCode);
                        params.put("type", this.ad.type);
                        new HeaderStringRequest(this, Request.Method.POST, AdSettings.serverUrl("https://stats.example:1337/putAnalytics"), params, ResponseListener.INSTANCE, ErrorListener.INSTANCE);
                    } else {
                        System.out.println("DEBUG SEND INSTALL ANONYMOUS DATA DISABLED");
                    }

                    SharedPreferences preferences = this.getSharedPreferences(this.getPackageName(), Activity.MODE_PRIVATE);
                    // The app's own private preferences file gets false under the ad's package
                    // name; the same file also holds Base64 icons keyed by iconPath.
                    preferences.edit().putBoolean(this.ad.packageName, false).apply();
                    String installedPackage = this.ad.packageName;
                    if(AdSettings.adList != null) {
                        boolean found = false;

                        int index = 0;
                        // Linear, case-insensitive search by package name that stops at the first
                        // match, so index points at it and only that one entry is removed; with no
                        // match nothing changes.
                        while(index < AdSettings.adList.size() && !found) {
                            if(AdSettings.adList.get(index).packageName.equalsIgnoreCase(installedPackage)) {
                                found = true;
                            } else {
                                ++index;
                            }
                        }

                        if(found) {
                            AdSettings.adList.remove(index);
                        }
                    }
                }
            }
        } catch(Throwable ignored) {}
    }

    /**
     * Static and view lookups go through the given activity, so it must run after setContentView;
     * views missing from the layout are skipped. The navigation bar colour matches the light
     * theme, and only the divider differs, set on API 28 and above.
     */
    public static void applyDarkTheme(AppCompatActivity activity) {
        activity.getWindow().setNavigationBarColor(AdSettings.resolveColor(activity, R.color.gap_black_light_1001));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().setNavigationBarDividerColor(AdSettings.resolveColor(activity, R.color.gap_black_status_1001));
        }

        // The close button gets a white icon on its own background drawable, the reverse of the
        // light theme.
        ImageView closeButton = activity.findViewById(R.id.ivClose);
        TextView titleView = activity.findViewById(R.id.tvAppTitle);
        LinearLayout adLayout = activity.findViewById(R.id.llAd);
        if(adLayout != null) {
            adLayout.setBackgroundColor(AdSettings.resolveColor(activity, R.color.gap_black_light_1001));
        }

        if(titleView != null) {
            titleView.setTextColor(AdSettings.resolveColor(activity, R.color.gap_dark_white_1001));
        }

        if(closeButton != null) {
            closeButton.setBackgroundResource(R.drawable.gap_scw);
            closeButton.setImageResource(R.drawable.gap_ic_close_white);
        }
    }

    /**
     * Opens the info dialog with an empty fragment tag; the clicked view is not used.
     */
    private void showInfoDialog(View view) {
        new InfoDialog().show(this.getSupportFragmentManager(), "");
    }

    /**
     * Every exit path, including the close button and back, first asks LorveRa to show an
     * interstitial for interstitialSource, then finishes.
     */
    public final void close() {
        LorveRa.showInterstitial(AdSettings.interstitialSource);
        this.finish();
    }

    /**
     * Mirrors applyDarkTheme with a white ad background, dark title text and a black close icon;
     * being an instance method it still styles whichever activity is passed in.
     */
    public final void applyLightTheme(AppCompatActivity activity) {
        activity.getWindow().setNavigationBarColor(AdSettings.resolveColor(activity, R.color.gap_black_light_1001));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.getWindow().setNavigationBarDividerColor(AdSettings.resolveColor(activity, R.color.gap_dark_light_1001));
        }

        ImageView closeButton = activity.findViewById(R.id.ivClose);
        TextView titleView = activity.findViewById(R.id.tvAppTitle);
        LinearLayout adLayout = activity.findViewById(R.id.llAd);
        if(adLayout != null) {
            adLayout.setBackgroundColor(AdSettings.resolveColor(activity, R.color.gap_white_1001));
        }

        if(titleView != null) {
            titleView.setTextColor(AdSettings.resolveColor(activity, R.color.gap_black_light_1001));
        }

        if(closeButton != null) {
            closeButton.setBackgroundResource(R.drawable.gap_scb);
            closeButton.setImageResource(R.drawable.gap_ic_close_black);
        }
    }

    /**
     * Runs from the ImageRequest success callback, reveals the icon card hidden in onCreate, then
     * stores the bitmap so the next onCreate for this iconPath takes the cached branch.
     */
    public final void onIconLoaded(ImageView iconView, CardView iconCard, Bitmap icon) {
        iconView.setImageBitmap(icon);
        if(iconCard != null) {
            iconCard.setVisibility(View.VISIBLE);
        }

        // Persist the icon as Base64 PNG and keep it in the in-memory cache
        SharedPreferences preferences = this.getSharedPreferences(this.getPackageName(), Activity.MODE_PRIVATE);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the bytes;
        // Base64.DEFAULT output contains line breaks, which decoding with the same flags accepts.
        icon.compress(Bitmap.CompressFormat.PNG, 100, stream);
        String encoded = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
        preferences.edit().putString(this.ad.iconPath, encoded).apply();
        AdSettings.getIconCache().put(this.ad.iconPath, icon);
    }

    @Override
    public void onBackPressed() {
        this.close();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under "ad_object", the key onCreate checks before the intent extras, so the same
        // ad is restored on recreation.
        outState.putParcelable("ad_object", this.ad);
    }
}
