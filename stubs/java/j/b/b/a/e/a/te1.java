// Stand-in for the ads SDK's internal context holder that we1 reads.
package j.b.b.a.e.a;

import android.content.Context;

public class te1 {
    public Context a;
}
