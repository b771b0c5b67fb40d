/*
 * Reveals the policy screen's accept section once the consent request ends either way. Opens the
 * house interstitial only for users without the remove-ads purchase.
 */
package app.ads;

import android.app.Activity;
import android.view.View;

import com.appus.apkinstaller.R;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.lorvera.LorveRa;

import app.settings.SettingsPrefs;

/**
 * Consent check of the policy screen and the house interstitial of unpaid users.
 */
public class AdsHelper {

    //  Asks for the consent status; its answer, or a failure, shows the accept section
    public static void initAdMobEeaDialog(Activity activity) {
        String[] mPublisherId = {"pub-0000000000000000"};
        // The status passed to either callback is ignored; both paths end in showPolicy, so the
        // loading spinner never stays up.
        ConsentInformation.getInstance(activity).requestConsentInfoUpdate(mPublisherId, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                showPolicy(activity);
            }

            @Override
            public void onFailedToUpdateConsentInfo(String reason) {
                showPolicy(activity);
            }
        });
    }

    private static void showPolicy(Activity activity) {
        // The activity's layout must hold both pbLoading and llPolicyAccepted, or findViewById
        // returns null and this call throws.
        activity.findViewById(R.id.pbLoading).setVisibility(View.GONE);
        activity.findViewById(R.id.llPolicyAccepted).setVisibility(View.VISIBLE);
    }

    //  House interstitial for users who have not bought the removal of ads
    public static void showAd(Activity activity) {
        // When isProductPurchase reports true, no interstitial is requested at all.
        if (!new SettingsPrefs(activity).isProductPurchase())
            LorveRa.showInterstitial();
    }
}
