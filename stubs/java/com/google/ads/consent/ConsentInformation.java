// Stand-in for the consent SDK's ConsentInformation (not served here): with no consent server it answers UNKNOWN.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    public static ConsentInformation getInstance(Context context) {
        // This returns a new instance on every call, while the SDK's getInstance returns one
        // shared instance.
        return new ConsentInformation();
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN));
    }
}
