/*
 * Message type built on yw1 with a single default instance zzcbf, which is created and registered
 * in yw1.zzifq when the class loads. zza answers by the entry qg2.a gives for method minus 1: a
 * new message, a new builder, message info using the wg2.a verifier, the default instance, the
 * shared parser, a byte 1 or null. Any other entry throws.
 */
package j.b.b.a.e.a;

public final class wf2 extends yw1<wf2, wf2.a_2> implements ly1 {
  public static final wf2 zzcbf;
  public static volatile ty1<wf2> zzel;
  public int zzcbb;
  public jg2 zzcbc;
  public int zzdw;
  public String zzcbd = "";
  public String zzcbe = "";

  static {
    wf2 instance = new wf2();
    zzcbf = instance;
    yw1.zzifq.put(wf2.class, instance);
  }

  @Override
  public final Object zza(int method, Object arg1, Object arg2) {
    switch (qg2.a[method - 1]) {
      case 1:
        return new wf2();
      case 2:
        return new wf2.a_2(null);
      case 3:
        Object[] messageInfo = {"", "", wg2.a, "", "", ""};
        return new wy1(zzcbf,
            "",
            messageInfo);
      case 4:
        return zzcbf;
      case 5:
        // The parser is created at most once: zzel is volatile and re-checked inside the class
        // lock, so threads racing here all get the same parser.
        ty1 parser = wf2.zzel;
        if (parser == null) {
          synchronized (wf2.class) {
            parser = wf2.zzel;
            if (parser == null) {
              parser = new yw1.a_2<>(zzcbf);
              wf2.zzel = parser;
            }
          }
        }
        return parser;
      case 6:
        return (byte) 1;
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class a_2 extends yw1.b<wf2, wf2.a_2> implements ly1 {
    public a_2(qg2 arg1) {
      super(wf2.zzcbf);
    }
  }

  public enum b implements cx1 {
    PLATFORM_UNSPECIFIED(0),
    IOS(1),
    ANDROID(2);

    public final int b;

    b(int number) {
      this.b = number;
    }

    @Override
    public final String toString() {
      return "<" + wf2.b.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.b + " name=" + this.name() + '>';
    }

    @Override
    public final int zzv() {
      return this.b;
    }
  }
}
