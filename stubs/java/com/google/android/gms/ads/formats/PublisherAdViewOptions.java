// Stand-in for the ads SDK's publisher ad view options; they hold no listener.
package com.google.android.gms.ads.formats;

import j.b.b.a.e.a.i4;

public class PublisherAdViewOptions {

    public i4 zzju() {
        return null;
    }
}
