/*
 * Verifier that accepts only 0, 1 and 2, the numbers of wf2.b's three constants, and rejects every
 * other int. a holds a shared instance.
 */
package j.b.b.a.e.a;

public final class wg2 implements ex1 {
  public static final ex1 a;

  static {
    a = new wg2();
  }

  @Override
  public final boolean zzi(int number) {
    wf2.b result;
    switch (number) {
      case 0:
        result = wf2.b.PLATFORM_UNSPECIFIED;
        break;
      case 1:
        result = wf2.b.IOS;
        break;
      case 2:
        result = wf2.b.ANDROID;
        break;
      default:
        result = null;
        break;
    }

    return result != null;
  }
}
