// Stand-in for the ads SDK's internal binder proxy base: writes the interface token and transacts on the binder.
package j.b.b.a.e.a;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class z32 {
    private final IBinder a;
    private final String b;

    public z32(IBinder remote, String descriptor) {
        this.a = remote;
        this.b = descriptor;
    }

    protected Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(b);
        return data;
    }

    protected Parcel transactAndReadException(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            a.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            data.recycle();
        }
        return reply;
    }
}
