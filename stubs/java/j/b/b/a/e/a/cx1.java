// Stand-in for the ads SDK's internal numbered enum value.
package j.b.b.a.e.a;

public interface cx1 {
    int zzv();
}
