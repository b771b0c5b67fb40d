package com.lorvera;

import ads.platform.lib.core.AdSettings;
import ads.platform.lib.core.AdsListeners;

import activities.InterstitialActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import model.AdObject;

import java.util.HashMap;

import app.request.HeaderStringRequest;

import com.android.volley.Request;

/**
 * Static entry point. All state lives in static fields here and in AdSettings, so the whole
 * process tracks one activity and one pending result.
 */
public class LorveRa {

    /**
     * Set by init and read by load and showInterstitial, so init must run before either of them.
     */
    @SuppressLint("StaticFieldLeak")
    public static Activity mActivity;

    public static final String APPLICATION = "0";

    public static final String GAME = "1";

    private static final String ADS_URL = "https://ads.example:1337/getAds";

    /**
     * Internally manage the load.
     * @param packageName the user id sent to the server
     * @param strSectionModel the section type
     */
    public static void load(String packageName, String strSectionModel) {

        // The country comes from the activity's current locale, such as "US", and can be empty.
        String countryCode = mActivity.getResources().getConfiguration().locale.getCountry();

        if (!countryCode.isEmpty()){

            if (countryCode.isEmpty())
                countryCode = "";
            else {

                // For a comma-separated value, the first entry of at least two characters wins:
                // ",x,DE,FR" gives "DE". If no entry qualifies, the whole string is kept.
                if (countryCode.contains(",")) {

                    String[] countryArray = countryCode.split(",");

                    boolean locateFound = false;
                    int index = 0;

                    for (int i = 0; i < countryArray.length && !locateFound; i++) {

                        if (countryArray[i].length() >= 2) {
                            locateFound = true;
                            index = i;
                        }
                    }

                    if (locateFound)
                        countryCode = countryArray[index];
                }
            }
        }

        // The response lambda needs an effectively final copy of the country code that was chosen.
        final String finalCountryCode = countryCode;

        final Context mContext = mActivity;

        //  Parameters sent to the server
        HashMap<String, String> params = new HashMap<>();
        // The package name reaches the server under the key "userId".
        params.put("userId", packageName);
        params.put("type", strSectionModel);

        // The response goes to AdSettings.handleResponse along with the chosen country code and
        // package name. Errors go to the shared AdsListeners error listener.
        new HeaderStringRequest(mContext, Request.Method.POST, AdSettings.serverUrl(ADS_URL),
                params, response -> AdSettings.handleResponse(mContext, finalCountryCode, packageName, response), AdsListeners.errorListener);
    }

    /**
     * Initialize the library to manage the ads.
     * @param activity the main activity
     */
    public static void init(Activity activity, String packageName) {

        // Every failure is swallowed, including one from load, so init never throws to the caller.
        try {

            mActivity = activity;
            // Each init clears any earlier result, so showInterstitial(callback) cannot report a
            // stale one.
            AdSettings.resultReady = false;
            AdSettings.sendAnonymousData = true;

            // Without a section argument the type "2" is sent, which differs from APPLICATION "0"
            // and GAME "1".
            String strSectionModel = "2";

            load(packageName, strSectionModel);
        }
        catch (Throwable ignored){}
    }

    /**
     * Initialize the library to manage the ads.
     * @param activity the main activity
     * @param strSectionModel section model values: 0=application, 1=game
     */
    public static void init(Activity activity, String packageName, String strSectionModel) {

        try {

            mActivity = activity;

            // A null section falls back to the same "2" as the two-argument init.
            if (strSectionModel == null)
                strSectionModel = "2";

            AdSettings.resultReady = false;
            AdSettings.sendAnonymousData = true;

            load(packageName, strSectionModel);
        }
        catch (Throwable ignored){}
    }

    /**
     * Activate send anonymous data.
     * @param send whether anonymous data may be sent
     */
    public static void sendAnonymousData(boolean send){
        AdSettings.sendAnonymousData = send;
    }

    /**
     * Format interstitial to be displayed immediately.
     */
    public static void showInterstitial() {

        try {

            // An ad is picked only when an activity is set and the ad list is non-empty. Otherwise
            // the flag is cleared and onClose(true) fires at once.
            if (mActivity != null && AdSettings.adList != null && AdSettings.adList.size() > 0) {

                AdObject mAdObject = AdSettings.selectAd(mActivity);

                if (mAdObject != null) {

                    final Intent intent = new Intent(mActivity, InterstitialActivity.class);
                    intent.putExtra("ad_object_intent", mAdObject);
                    mActivity.startActivity(intent);
                }

                else {
                    // If no ad is selected, the flag is cleared and any registered callback gets
                    // onClose(true).
                    AdSettings.resultReady = false;
                    if (AdSettings.callbackResponse != null)
                        AdSettings.callbackResponse.onClose(true);
                }
            }
            else {
                AdSettings.resultReady = false;
                if (AdSettings.callbackResponse != null)
                    AdSettings.callbackResponse.onClose(true);
            }
        }
        catch (Throwable ignored) {}
    }

    /**
     * Format interstitial to be displayed immediately with callback response, this callback will notify to developer whether interstitial ad is shown or not
     * @param callbackResponse it contains all event after display interstitial ad like as close event
     */
    public static void showInterstitial(CallbackResponse callbackResponse) {

        try {

            // A null argument keeps the callback that was registered before.
            if (callbackResponse != null)
                AdSettings.callbackResponse = callbackResponse;

            // With no result pending, this tries to show an ad now. Otherwise the stored
            // shownResult is delivered once and the flag is cleared, so it is never reported
            // twice.
            if (!AdSettings.resultReady)
                showInterstitial();

            else {

                if (AdSettings.callbackResponse != null) {
                    AdSettings.resultReady = false;
                    AdSettings.callbackResponse.onClose(AdSettings.shownResult);
                }

                else
                    AdSettings.resultReady = false;
            }
        }
        catch (Throwable ignored) {}
    }

    /**
     * Callback response for interstitial ad display
     */
    public interface CallbackResponse {

        /**
         * this callback responsible for notify close interstitial ad
         * @param shown it notify the developer that the interstitial loaded before call this function
         */
        void onClose(boolean shown);
    }
}
