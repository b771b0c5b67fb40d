// Stand-in for the ads SDK's internal service client that we2 disconnects.
package j.b.b.a.e.a;

public interface ne2 {
    void disconnect();
}
