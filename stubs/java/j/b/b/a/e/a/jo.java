// Stand-in for the ads SDK's internal executor holder; f runs work on the calling thread.
package j.b.b.a.e.a;

import java.util.concurrent.Executor;

public class jo {
    public static final Executor f = Runnable::run;
}
