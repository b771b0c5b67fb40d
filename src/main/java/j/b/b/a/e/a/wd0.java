/*
 * Provider that creates a new td0 on each get() call from five providers. Four are resolved to
 * their values at that moment, but d is passed on as the provider itself, so td0 receives the
 * w10<wz> provider rather than a value.
 */
package j.b.b.a.e.a;

import java.util.Map;

public final class wd0 implements i12 {
  public final p12<Map<String, ut0<x10>>> a;
  public final p12<Map<String, ut0<af0>>> b;
  public final p12<Map<String, wv0<af0>>> c;
  public final p12<w10<wz>> d;
  public final p12<rf0> e;

  public wd0(
      p12<Map<String, ut0<x10>>> adapterMapProvider,
      p12<Map<String, ut0<af0>>> altAdapterMapProvider,
      p12<Map<String, wv0<af0>>> factoryMapProvider,
      p12<w10<wz>> listenerProvider,
      p12<rf0> settingsProvider) {
    this.a = adapterMapProvider;
    this.b = altAdapterMapProvider;
    this.c = factoryMapProvider;
    this.d = listenerProvider;
    this.e = settingsProvider;
  }

  @Override
  public final Object get() {
    return new td0(a.get(), b.get(), c.get(), d, e.get());
  }
}
