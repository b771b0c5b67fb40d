// Stand-in for the ads SDK's internal ad request parcel that wd1 copies field by field; i is its only typed flag.
package com.google.android.gms.internal.ads;

public class zzvc {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f_4;
    public final Object g;
    public final Object h;
    public final boolean i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;
    public final Object q;
    public final Object r_2;
    public final Object s;
    public final Object t;
    public final Object u;
    public final Object v;
    public final Object w;

    public zzvc(Object b, Object c, Object d, Object e, Object f_4, Object g, Object h, boolean i,
                Object j, Object k, Object l, Object m, Object n, Object o, Object p, Object q, Object r_2,
                Object s, Object t, Object u, Object v, Object w) {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f_4 = f_4;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r_2 = r_2;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
    }
}
