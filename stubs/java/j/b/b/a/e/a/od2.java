// Stand-in for the ads SDK's internal hash sink that wd2 writes to; its text is the written bytes in Base64.
package j.b.b.a.e.a;

import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class od2 {
    public final ByteArrayOutputStream b = new ByteArrayOutputStream();

    @Override
    public String toString() {
        return Base64.encodeToString(b.toByteArray(), Base64.NO_WRAP);
    }
}
