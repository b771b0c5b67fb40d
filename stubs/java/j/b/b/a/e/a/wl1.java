// Stand-in for the ads SDK's internal async step that wf1 implements.
package j.b.b.a.e.a;

public interface wl1 {
    qm1<?> zzf(Object in);
}
