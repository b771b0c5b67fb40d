// Stand-in for the ads SDK's native ad options and their builder; they carry no options.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {

    /**
     * This builder lacks the SDK builder's setters.
     */
    public static class Builder {

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
