// Stand-in for the ads SDK's internal text hasher that wd2 uses.
package j.b.b.a.e.a;

public interface nd2 {
    byte[] zzbu(String text);
}
