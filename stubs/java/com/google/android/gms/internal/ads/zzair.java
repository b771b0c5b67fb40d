// Stand-in for the ads SDK's internal request field type that wd1 copies.
package com.google.android.gms.internal.ads;

public class zzair {
}
