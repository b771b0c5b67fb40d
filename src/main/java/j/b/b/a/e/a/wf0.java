/*
 * Provider that, on each get() call, builds a jj from the Context provider's value and field f of
 * the wd1 from the request provider, and rejects a null result.
 */
package j.b.b.a.e.a;

import android.content.Context;

public final class wf0 implements i12 {
  public final p12<Context> a;
  public final p12<wd1> b;

  public wf0(sf0 module, p12<Context> contextProvider,
             p12<wd1> requestProvider) {
    this.a = contextProvider;
    this.b = requestProvider;
  }

  @Override
  public final Object get() {
    Context context = a.get();
    wd1 request = b.get();
    jj result = new jj(context, request.f);
    f.r.r.zza(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
