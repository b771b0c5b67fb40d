/*
 * Provider that, on each get() call, wraps the eh0 from its provider with jo.f in a new hb0 and
 * rejects a null result.
 */
package j.b.b.a.e.a;

public final class we0 implements i12 {
  public final p12<eh0> a;

  public we0(oe0 module, p12<eh0> sourceProv) {
    this.a = sourceProv;
  }

  @Override
  public final Object get() {
    eh0 source = a.get();
    hb0 result = new hb0<>(source, jo.f);
    f.r.r.zza(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
