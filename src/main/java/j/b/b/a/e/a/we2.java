/*
 * Holds a Context and an ne2 guarded by the object d. The static a() takes that lock, disconnects
 * and clears the ne2, then flushes pending Binder commands, and it does nothing when no ne2 is
 * set.
 */
package j.b.b.a.e.a;

import android.content.Context;
import android.os.Binder;

import javax.annotation.concurrent.GuardedBy;

public final class we2 {
  public final Object d = new Object();

  @GuardedBy("lock")
  public boolean b;
  public final Context c;
  @GuardedBy("lock")
  public ne2 a;

  public we2(Context context) {
    this.c = context;
  }

  public static void a(we2 connection) {
    synchronized (connection.d) {
      if (connection.a != null) {
        connection.a.disconnect();
        connection.a = null;
        Binder.flushPendingCommands();
      }
    }
  }
}
