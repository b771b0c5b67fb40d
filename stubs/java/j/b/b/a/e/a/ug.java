// Stand-in for the ads SDK's internal listener that wg implements.
package j.b.b.a.e.a;

public interface ug {
    void zzde(int error);

    void zzvm();
}
