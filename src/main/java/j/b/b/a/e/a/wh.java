/*
 * Binder proxy for the remote interface named in the constructor. Each getter writes the interface
 * token and sends its transaction code, 1 for getType and 2 for getAmount. It then reads a single
 * value from the reply before recycling the reply.
 */
package j.b.b.a.e.a;

import android.os.IBinder;
import android.os.Parcel;

public final class wh extends z32 implements uh {
  public wh(IBinder delegate) {
    super(delegate, "com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
  }

  @Override
  public final int getAmount() {
    Parcel data = this.obtainAndWriteInterfaceToken();
    Parcel reply = this.transactAndReadException(2, data);
    int result = reply.readInt();
    reply.recycle();
    return result;
  }

  @Override
  public final String getType() {
    Parcel data = this.obtainAndWriteInterfaceToken();
    Parcel reply = this.transactAndReadException(1, data);
    String result = reply.readString();
    reply.recycle();
    return result;
  }
}
