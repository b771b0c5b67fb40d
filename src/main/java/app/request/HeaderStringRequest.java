package app.request;

import a.a.a.o_2;
import a.a.a.q;
import a.a.a.w.p_2;

import android.content.Context;

import java.util.Map;

public class HeaderStringRequest extends p_2 {

    public Map<String, String> headers;

    public HeaderStringRequest(Context context, int method, String url, Map<String, String> headers,
                               q.b<String> listener, q.a_2 errorListener) {
        super(method, url, listener, errorListener);
        // Assigned before the request is enqueued below, so c() returns these headers from the
        // moment the request is in the queue.
        this.headers = headers;

        // Enqueued from the constructor, so creating an instance sends it.
        StringRequestQueue requestQueue = StringRequestQueue.getInstance(context);
        requestQueue.addToRequestQueue(this);
    }

    @Override
    public Map<String, String> c() {
        return headers;
    }

    @Override
    public o_2.c_2 d() {
        return o_2.c_2.IMMEDIATE;
    }
}
