/*
 * Rebuilds a zzary from a Parcel written in the safe-parcel layout. It reads the object header to
 * find where the fields end, then reads one field at a time. Each field is dispatched on its id to
 * the matching SafeParcelReader call, and its value is held in a local. Once the position reaches
 * the end and is checked, all locals go to the zzary constructor in a single call, and newArray
 * supplies typed arrays for the Parcelable.Creator contract.
 */
package j.b.b.a.e.a;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.ads.zzary;
import com.google.android.gms.internal.ads.zzasa;
import com.google.android.gms.internal.ads.zzask;
import com.google.android.gms.internal.ads.zzaue;
import com.google.android.gms.internal.ads.zzavt;

import java.util.ArrayList;

public final class wf implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    // validateObjectHeader reads the object's header and returns the parcel position where its
    // fields end, which bounds the loop below.
    int j = SafeParcelReader.validateObjectHeader(in);
    // Every local starts at zero, false or null, so an id absent from the parcel leaves that
    // default in the zzary.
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
    // The loop runs until the position reaches the end taken from the header. Fields may arrive in
    // any order because each is dispatched by its own id.
    while (in.dataPosition() < j) {
      // Each field begins with one header int, and the reader calls below take that header to
      // learn the field's size. A repeated id simply overwrites the earlier value.
      int k = in.readInt();
      // The field id sits in the low 16 bits of the header.
      switch (0xffff & k) {
        case 1:
          // readInt and readLong check the header's size against the 4 or 8 bytes they read and
          // throw on a mismatch.
          gwsDdQueryId = SafeParcelReader.readInt(in, k);
          break;
        case 2:
          // createString returns null for a zero-size field; otherwise it moves the position to
          // the end of the declared size.
          error = SafeParcelReader.createString(in, k);
          break;
        case 3:
          mediatedAdContext = SafeParcelReader.createString(in, k);
          break;
        case 4:
          // String lists follow the same rule as strings, so a zero-size field gives null rather
          // than an empty list.
          mediationFilters = SafeParcelReader.createStringList(in, k);
          break;
        case 5:
          gmsExceptionErrorCode = SafeParcelReader.readInt(in, k);
          break;
        case 6:
          screenSizes = SafeParcelReader.createStringList(in, k);
          break;
        case 7:
          timeQueryStarted = SafeParcelReader.readLong(in, k);
          break;
        case 8:
          // readBoolean reads a 4-byte int and treats any nonzero value as true.
          isGoogleAdsNetwork = SafeParcelReader.readBoolean(in, k);
          break;
        case 9:
          responseTime = SafeParcelReader.readLong(in, k);
          break;
        case 10:
          trackingUrls = SafeParcelReader.createStringList(in, k);
          break;
        case 11:
          refreshInterval = SafeParcelReader.readLong(in, k);
          break;
        case 12:
          orientation = SafeParcelReader.readInt(in, k);
          break;
        case 13:
          redirectUrl = SafeParcelReader.createString(in, k);
          break;
        case 14:
          fetchTime = SafeParcelReader.readLong(in, k);
          break;
        case 15:
          baseUrl = SafeParcelReader.createString(in, k);
          break;
        case 18:
          isRewardedAd = SafeParcelReader.readBoolean(in, k);
          break;
        case 19:
          mediationConfig = SafeParcelReader.createString(in, k);
          break;
        case 21:
          consentServlet = SafeParcelReader.createString(in, k);
          break;
        case 22:
          shouldUseJavascript = SafeParcelReader.readBoolean(in, k);
          break;
        case 23:
          useWebShouldOverrideMediationFlows = SafeParcelReader.readBoolean(in, k);
          break;
        case 24:
          isStandPlatform = SafeParcelReader.readBoolean(in, k);
          break;
        case 25:
          shouldReturnUrlsForImageAssets = SafeParcelReader.readBoolean(in, k);
          break;
        case 26:
          usesCaching = SafeParcelReader.readBoolean(in, k);
          break;
        case 28:
          // Nested parcelables are rebuilt through the given type's CREATOR, and a zero-size field
          // yields null.
          rewardedAdRequestParcel = SafeParcelReader
              .createParcelable(in, k, zzask.CREATOR);
          break;
        case 29:
          rewardedCurrency = SafeParcelReader.createString(in, k);
          break;
        case 30:
          rewardedCurrencyValue = SafeParcelReader.createString(in, k);
          break;
        case 31:
          shouldOverrideOpenWindowUsingParams = SafeParcelReader.readBoolean(in, k);
          break;
        case 32:
          isAppMuted = SafeParcelReader.readBoolean(in, k);
          break;
        case 33:
          remoteCompositeTagParcel = SafeParcelReader
              .createParcelable(in, k, zzaue.CREATOR);
          break;
        case 34:
          experimentIds = SafeParcelReader.createStringList(in, k);
          break;
        case 35:
          surfaceShas = SafeParcelReader.createStringList(in, k);
          break;
        case 36:
          shouldCallOnPrimaryAdState = SafeParcelReader.readBoolean(in, k);
          break;
        case 37:
          webAppInfoParcel = SafeParcelReader.createParcelable(in, k, zzasa.CREATOR);
          break;
        case 38:
          inAppInterstitialClose = SafeParcelReader.readBoolean(in, k);
          break;
        case 39:
          hintDimensions = SafeParcelReader.createString(in, k);
          break;
        case 40:
          templateIds = SafeParcelReader.createStringList(in, k);
          break;
        case 42:
          unbounded = SafeParcelReader.readBoolean(in, k);
          break;
        case 43:
          rewardedVideoServlet = SafeParcelReader.createString(in, k);
          break;
        case 44:
          rewardedVideoServletProperties = SafeParcelReader.createParcelable(in, k,
              zzavt.CREATOR);
          break;
        case 45:
          sessionToken = SafeParcelReader.createString(in, k);
          break;
        case 46:
          paginated = SafeParcelReader.readBoolean(in, k);
          break;
        case 47:
          isRewardedVideo = SafeParcelReader.readBoolean(in, k);
          break;
        case 48:
          // createBundle also returns null for a zero-size field, like the other create calls.
          appIds = SafeParcelReader.createBundle(in, k);
          break;
        case 49:
          isFullScreenVideo = SafeParcelReader.readBoolean(in, k);
          break;
        case 50:
          javascriptType = SafeParcelReader.readInt(in, k);
          break;
        case 51:
          isRemarketingUsed = SafeParcelReader.readBoolean(in, k);
          break;
        case 52:
          impressionUrls = SafeParcelReader.createStringList(in, k);
          break;
        case 53:
          isRecoveredResponse = SafeParcelReader.readBoolean(in, k);
          break;
        case 54:
          requestId = SafeParcelReader.createString(in, k);
          break;
        case 55:
          responseId = SafeParcelReader.createString(in, k);
          break;
        case 56:
          setMaxWidth = SafeParcelReader.readBoolean(in, k);
          break;
        case 57:
          letsShowWebviewToast = SafeParcelReader.readBoolean(in, k);
          break;
        // Ids 16, 17, 20, 27, 41 and every id above 57 have no case, so they land here and are
        // skipped like any unknown id.
        default:
          // skipUnknownField moves the position past the field's declared size, so an unrecognized
          // id does not break the reads that follow.
          SafeParcelReader.skipUnknownField(in, k);
      }
    }
    // ensureAtEnd throws unless the loop stopped exactly at the end position returned by
    // validateObjectHeader, so a field overrunning that end is caught here.
    SafeParcelReader.ensureAtEnd(in, j);
    // Arguments are passed in ascending id order. Many neighbouring values share a type, such as
    // the runs of booleans and the several String and list values, so swapping two positions would
    // still compile while mixing up fields.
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
    // newArray only allocates the typed array, and its slots start null.
    return new zzary[size];
  }
}
