// Stand-in for the ads SDK's internal listenable future.
package j.b.b.a.e.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface qm1<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
