// Stand-in for the ads SDK's internal request builder whose fields wd1 copies.
package j.b.b.a.e.a;

import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.internal.ads.zzaac;
import com.google.android.gms.internal.ads.zzadm;
import com.google.android.gms.internal.ads.zzair;
import com.google.android.gms.internal.ads.zzvc;
import com.google.android.gms.internal.ads.zzvj;
import com.google.android.gms.internal.ads.zzvm;

import java.util.ArrayList;

public class yd1 {
    public zzvc a;
    public zzvj b;
    public jj2 c;
    public String d;
    public zzaac e;
    public boolean f_4;
    public ArrayList<String> g;
    public ArrayList<String> h;
    public zzadm i;
    public zzvm j;
    public PublisherAdViewOptions k;
    public ej2 l;
    public int m;
    public zzair n;
    public Object o;
    public boolean p;
}
