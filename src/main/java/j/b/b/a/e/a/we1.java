/*
 * Provider that returns the Context held in field a of the te1 from its provider. The static zzb
 * performs this lookup and null check without needing an instance.
 */
package j.b.b.a.e.a;

import android.content.Context;

public final class we1 implements i12 {
  public final p12<te1> b;
  public final ve1 a;

  public we1(ve1 module, p12<te1> contextModuleProvider) {
    this.a = module;
    this.b = contextModuleProvider;
  }

  public static Context zzb(te1 holder) {
    Context context = holder.a;
    f.r.r.zza(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  @Override
  public final Object get() {
    return zzb(b.get());
  }
}
