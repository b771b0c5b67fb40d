// Stand-in for the ads SDK's internal ad response parcel that wf creates; it keeps none of its values.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.ArrayList;

public class zzary {

    public zzary(int gwsDdQueryId, String error, String mediatedAdContext, ArrayList<String> mediationFilters,
                 int gmsExceptionErrorCode, ArrayList<String> screenSizes, long timeQueryStarted,
                 boolean isGoogleAdsNetwork, long responseTime, ArrayList<String> trackingUrls, long refreshInterval,
                 int orientation, String redirectUrl, long fetchTime, String baseUrl, boolean isRewardedAd,
                 String mediationConfig, String consentServlet, boolean shouldUseJavascript,
                 boolean useWebShouldOverrideMediationFlows, boolean isStandPlatform,
                 boolean shouldReturnUrlsForImageAssets, boolean usesCaching, zzask rewardedAdRequestParcel,
                 String rewardedCurrency, String rewardedCurrencyValue, boolean shouldOverrideOpenWindowUsingParams,
                 boolean isAppMuted, zzaue remoteCompositeTagParcel, ArrayList<String> experimentIds,
                 ArrayList<String> surfaceShas, boolean shouldCallOnPrimaryAdState, zzasa webAppInfoParcel,
                 boolean inAppInterstitialClose, String hintDimensions, ArrayList<String> templateIds,
                 boolean unbounded, String rewardedVideoServlet, zzavt rewardedVideoServletProperties,
                 String sessionToken, boolean paginated, boolean isRewardedVideo, Bundle appIds,
                 boolean isFullScreenVideo, int javascriptType, boolean isRemarketingUsed,
                 ArrayList<String> impressionUrls, boolean isRecoveredResponse, String requestId, String responseId,
                 boolean setMaxWidth, boolean letsShowWebviewToast) {
    }
}
