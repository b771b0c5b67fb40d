/*
 * Handler that forwards the params map to tg0's field b under the name sendMessageToNativeJs. The
 * first argument is cast to rs but otherwise unused.
 */
package j.b.b.a.e.a;

import java.util.Map;

public final class wg0 implements z5 {
  public final tg0 a;

  public wg0(tg0 bridge) {
    this.a = bridge;
  }

  @Override
  public final void zza(Object in, Map params) {
    tg0 bridge = this.a;
    rs event = (rs) in;
    bridge.b.zza("sendMessageToNativeJs", params);
  }
}
