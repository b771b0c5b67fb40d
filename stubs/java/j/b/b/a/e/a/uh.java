// Stand-in for the ads SDK's internal reward item interface that wh proxies.
package j.b.b.a.e.a;

public interface uh {
    int getAmount();

    String getType();
}
