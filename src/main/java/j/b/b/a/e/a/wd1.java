/*
 * Immutable snapshot built from a yd1 builder. The constructor copies most builder fields as they
 * are and derives three of them, d, b and i. zzasp reads a value from the PublisherAdViewOptions
 * in l, or returns null when l is absent.
 */
package j.b.b.a.e.a;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzaac;
import com.google.android.gms.internal.ads.zzadm;
import com.google.android.gms.internal.ads.zzair;
import com.google.android.gms.internal.ads.zzvc;
import com.google.android.gms.internal.ads.zzvj;
import com.google.android.gms.internal.ads.zzvm;

import java.util.ArrayList;

public final class wd1 {
  public final ArrayList<String> h;
  public final ArrayList<String> g;
  public final zzvc d;
  public final zzaac b;
  public final i4 zzasp() {
    return l == null ? null : l.zzju();
  }
  public final jj2 a;
  public final zzvm j;
  public final String f;
  public final boolean o;
  public final PublisherAdViewOptions l;
  public final zzadm i;
  public final int k;
  public final ej2 m;
  public final zzvj e;
  public final jd1 n;
  public final zzair c;

  public wd1(yd1 builder, vd1 event) {
    this.o = builder.p;
    this.e = builder.b;
    this.f = builder.d;
    this.a = builder.c;
    zzvc source = builder.a;
    // Copy of the request with its flag also set when the builder asks for it.
    zzvc copy = new zzvc(source.b, source.c, source.d, source.e, source.f_4, source.g, source.h,
        source.i || builder.f_4,
        source.j, source.k, source.l, source.m, source.n, source.o, source.p, source.q, source.r_2, source.s,
        source.t, source.u, source.v, source.w);
    this.d = copy;
    // b falls back to field g of builder.i only when builder.e is null and builder.i is set; if
    // both are null, b stays null.
    this.b =
        builder.e == null && builder.i != null ? builder.i.g : builder.e;
    this.g = builder.g;
    this.h = builder.h;
    // i is null whenever the list g is null. Otherwise it is builder.i, or a zzadm wrapping
    // default NativeAdOptions when builder.i is null.
    this.i =
        this.g == null ? null : builder.i != null ? builder.i
            : new zzadm(new NativeAdOptions.Builder().build());
    this.j = builder.j;
    this.k = builder.m;
    this.l = builder.k;
    this.m = builder.l;
    this.c = builder.n;
    this.n = new jd1(builder.o, null);
  }
}
