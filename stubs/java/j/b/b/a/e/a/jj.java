// Stand-in for the ads SDK's internal object that wf0 builds from a context and the request's ad unit text.
package j.b.b.a.e.a;

import android.content.Context;

public class jj {

    public jj(Context context, String text) {
    }
}
