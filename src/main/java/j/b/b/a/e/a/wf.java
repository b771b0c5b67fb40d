package j.b.b.a.e.a;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzary;
import com.google.android.gms.internal.ads.zzasa;
import com.google.android.gms.internal.ads.zzask;
import com.google.android.gms.internal.ads.zzaue;
import com.google.android.gms.internal.ads.zzavt;

import java.util.ArrayList;

public final class wf implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int j = f.r.r.validateObjectHeader(in);
    long timeQueryStarted = 0L;
    long responseTime = 0L;
    long refreshInterval = 0L;
    long fetchTime = 0L;
    String error = null;
    String mediatedAdContext = null;
    ArrayList<String> mediationFilters = null;
    ArrayList<String> screenSizes = null;
    ArrayList<String> trackingUrls = null;
    String redirectUrl = null;
    String baseUrl = null;
    String mediationConfig = null;
    String consentServlet = null;
    zzask rewardedAdRequestParcel = null;
    String rewardedCurrency = null;
    String rewardedCurrencyValue = null;
    zzaue remoteCompositeTagParcel = null;
    ArrayList<String> experimentIds = null;
    ArrayList<String> surfaceShas = null;
    zzasa webAppInfoParcel = null;
    String hintDimensions = null;
    ArrayList<String> templateIds = null;
    String rewardedVideoServlet = null;
    zzavt rewardedVideoServletProperties = null;
    String sessionToken = null;
    Bundle appIds = null;
    ArrayList<String> impressionUrls = null;
    String requestId = null;
    String responseId = null;
    int gwsDdQueryId = 0;
    int gmsExceptionErrorCode = 0;
    boolean isGoogleAdsNetwork = false;
    int orientation = 0;
    boolean isRewardedAd = false;
    boolean shouldUseJavascript = false;
    boolean useWebShouldOverrideMediationFlows = false;
    boolean isStandPlatform = false;
    boolean shouldReturnUrlsForImageAssets = false;
    boolean usesCaching = false;
    boolean shouldOverrideOpenWindowUsingParams = false;
    boolean isAppMuted = false;
    boolean shouldCallOnPrimaryAdState = false;
    boolean inAppInterstitialClose = false;
    boolean unbounded = false;
    boolean paginated = false;
    boolean isRewardedVideo = false;
    boolean isFullScreenVideo = false;
    int javascriptType = 0;
    boolean isRemarketingUsed = false;
    boolean isRecoveredResponse = false;
    boolean setMaxWidth = false;
    boolean letsShowWebviewToast = false;
    while (in.dataPosition() < j) {
      int k = in.readInt();
      // The field id sits in the low 16 bits of the header.
      switch (0xffff & k) {
        case 1:
          gwsDdQueryId = f.r.r.readInt(in, k);
          break;
        case 2:
          error = f.r.r.createString(in, k);
          break;
        case 3:
          mediatedAdContext = f.r.r.createString(in, k);
          break;
        case 4:
          mediationFilters = f.r.r.createStringList(in, k);
          break;
        case 5:
          gmsExceptionErrorCode = f.r.r.readInt(in, k);
          break;
        case 6:
          screenSizes = f.r.r.createStringList(in, k);
          break;
        case 7:
          timeQueryStarted = f.r.r.readLong(in, k);
          break;
        case 8:
          isGoogleAdsNetwork = f.r.r.readBoolean(in, k);
          break;
        case 9:
          responseTime = f.r.r.readLong(in, k);
          break;
        case 10:
          trackingUrls = f.r.r.createStringList(in, k);
          break;
        case 11:
          refreshInterval = f.r.r.readLong(in, k);
          break;
        case 12:
          orientation = f.r.r.readInt(in, k);
          break;
        case 13:
          redirectUrl = f.r.r.createString(in, k);
          break;
        case 14:
          fetchTime = f.r.r.readLong(in, k);
          break;
        case 15:
          baseUrl = f.r.r.createString(in, k);
          break;
        case 18:
          isRewardedAd = f.r.r.readBoolean(in, k);
          break;
        case 19:
          mediationConfig = f.r.r.createString(in, k);
          break;
        case 21:
          consentServlet = f.r.r.createString(in, k);
          break;
        case 22:
          shouldUseJavascript = f.r.r.readBoolean(in, k);
          break;
        case 23:
          useWebShouldOverrideMediationFlows = f.r.r.readBoolean(in, k);
          break;
        case 24:
          isStandPlatform = f.r.r.readBoolean(in, k);
          break;
        case 25:
          shouldReturnUrlsForImageAssets = f.r.r.readBoolean(in, k);
          break;
        case 26:
          usesCaching = f.r.r.readBoolean(in, k);
          break;
        case 28:
          rewardedAdRequestParcel = f.r.r
              .createParcelable(in, k, zzask.CREATOR);
          break;
        case 29:
          rewardedCurrency = f.r.r.createString(in, k);
          break;
        case 30:
          rewardedCurrencyValue = f.r.r.createString(in, k);
          break;
        case 31:
          shouldOverrideOpenWindowUsingParams = f.r.r.readBoolean(in, k);
          break;
        case 32:
          isAppMuted = f.r.r.readBoolean(in, k);
          break;
        case 33:
          remoteCompositeTagParcel = f.r.r
              .createParcelable(in, k, zzaue.CREATOR);
          break;
        case 34:
          experimentIds = f.r.r.createStringList(in, k);
          break;
        case 35:
          surfaceShas = f.r.r.createStringList(in, k);
          break;
        case 36:
          shouldCallOnPrimaryAdState = f.r.r.readBoolean(in, k);
          break;
        case 37:
          webAppInfoParcel = f.r.r.createParcelable(in, k, zzasa.CREATOR);
          break;
        case 38:
          inAppInterstitialClose = f.r.r.readBoolean(in, k);
          break;
        case 39:
          hintDimensions = f.r.r.createString(in, k);
          break;
        case 40:
          templateIds = f.r.r.createStringList(in, k);
          break;
        case 42:
          unbounded = f.r.r.readBoolean(in, k);
          break;
        case 43:
          rewardedVideoServlet = f.r.r.createString(in, k);
          break;
        case 44:
          rewardedVideoServletProperties = f.r.r.createParcelable(in, k,
              zzavt.CREATOR);
          break;
        case 45:
          sessionToken = f.r.r.createString(in, k);
          break;
        case 46:
          paginated = f.r.r.readBoolean(in, k);
          break;
        case 47:
          isRewardedVideo = f.r.r.readBoolean(in, k);
          break;
        case 48:
          appIds = f.r.r.createBundle(in, k);
          break;
        case 49:
          isFullScreenVideo = f.r.r.readBoolean(in, k);
          break;
        case 50:
          javascriptType = f.r.r.readInt(in, k);
          break;
        case 51:
          isRemarketingUsed = f.r.r.readBoolean(in, k);
          break;
        case 52:
          impressionUrls = f.r.r.createStringList(in, k);
          break;
        case 53:
          isRecoveredResponse = f.r.r.readBoolean(in, k);
          break;
        case 54:
          requestId = f.r.r.createString(in, k);
          break;
        case 55:
          responseId = f.r.r.createString(in, k);
          break;
        case 56:
          setMaxWidth = f.r.r.readBoolean(in, k);
          break;
        case 57:
          letsShowWebviewToast = f.r.r.readBoolean(in, k);
          break;
        default:
          f.r.r.skipUnknownField(in, k);
      }
    }
    f.r.r.ensureAtEnd(in, j);
    return new zzary(gwsDdQueryId, error, mediatedAdContext, mediationFilters, gmsExceptionErrorCode,
        screenSizes, timeQueryStarted, isGoogleAdsNetwork, responseTime, trackingUrls, refreshInterval, orientation,
        redirectUrl, fetchTime, baseUrl, isRewardedAd, mediationConfig, consentServlet, shouldUseJavascript,
        useWebShouldOverrideMediationFlows, isStandPlatform, shouldReturnUrlsForImageAssets, usesCaching,
        rewardedAdRequestParcel, rewardedCurrency, rewardedCurrencyValue, shouldOverrideOpenWindowUsingParams,
        isAppMuted, remoteCompositeTagParcel, experimentIds, surfaceShas, shouldCallOnPrimaryAdState,
        webAppInfoParcel, inAppInterstitialClose, hintDimensions, templateIds, unbounded, rewardedVideoServlet,
        rewardedVideoServletProperties, sessionToken, paginated, isRewardedVideo, appIds, isFullScreenVideo,
        javascriptType, isRemarketingUsed, impressionUrls, isRecoveredResponse, requestId, responseId,
        setMaxWidth, letsShowWebviewToast);
  }

  @Override
  public final Object[] newArray(int size) {
    return new zzary[size];
  }
}
