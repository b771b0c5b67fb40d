/*
 * Once the consent request finishes, whatever its outcome, attaches and loads the banner and
 * starts the house ads. The three fields are fixed at construction.
 */
package app.ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;
import com.lorvera.LorveRa;

/**
 * On the consent answer, or a failure, puts the banner into its container, loads it and starts
 * the house ads for the main activity.
 */
public class ConsentUpdateListener implements ConsentInfoUpdateListener {

    public final Activity activity;
    public final AdView adView;
    public final FrameLayout adContainer;

    public ConsentUpdateListener(Activity activity, AdView adView, FrameLayout adContainer) {
        this.activity = activity;
        this.adView = adView;
        this.adContainer = adContainer;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        loadAds();
    }

    @Override
    public void onFailedToUpdateConsentInfo(String reason) {
        loadAds();
    }

    private void loadAds() {
        // Removing first lets a repeated answer re-add the same adView, since addView throws for a
        // view that still has a parent.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd();
        // Started with the activity itself, which becomes the screen the house ads are launched
        // from.
        LorveRa.init(activity, activity.getPackageName());
    }
}
