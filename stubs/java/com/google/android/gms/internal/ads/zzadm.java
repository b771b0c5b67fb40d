// Stand-in for the ads SDK's internal native ad options parcel that wd1 reads.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class zzadm {
    public zzaac g;

    public zzadm(NativeAdOptions options) {
    }
}
