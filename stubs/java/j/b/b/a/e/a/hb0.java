// Stand-in for the ads SDK's internal listener paired with the executor it runs on.
package j.b.b.a.e.a;

import java.util.concurrent.Executor;

public class hb0<T> {

    public hb0(T listener, Executor executor) {
    }
}
