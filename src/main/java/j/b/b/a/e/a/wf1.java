/*
 * Function that casts its input to lf1 and, while holding the tf1 monitor, wraps it with tf1.b in
 * an xf1 passed to f.r.r.zzaf.
 */
package j.b.b.a.e.a;

public final class wf1 implements wl1 {
  public final tf1 a;

  @Override
  public final qm1 zzf(Object in) {
    tf1 dispatcher = this.a;
    lf1 event = (lf1) in;
    synchronized (dispatcher) {
      return f.r.r.zzaf(new xf1<>(event, dispatcher.b));
    }
  }

  public wf1(tf1 dispatcher) {
    this.a = dispatcher;
  }
}
