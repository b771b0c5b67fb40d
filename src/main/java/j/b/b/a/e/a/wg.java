/*
 * Implementation of ug whose two callbacks, including zzde with its error code, do nothing.
 */
package j.b.b.a.e.a;

public final class wg implements ug {
  @Override
  public final void zzde(int error) {
  }

  @Override
  public final void zzvm() {
  }
}
