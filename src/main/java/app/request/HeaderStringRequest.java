package app.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import android.content.Context;

import java.util.Map;

public class HeaderStringRequest extends StringRequest {

    public Map<String, String> headers;

    public HeaderStringRequest(Context context, int method, String url, Map<String, String> headers,
                               Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        // Assigned before the request is enqueued below, so getHeaders() returns these headers from the
        // moment the request is in the queue.
        this.headers = headers;

        // Enqueued from the constructor, so creating an instance sends it.
        StringRequestQueue requestQueue = StringRequestQueue.getInstance(context);
        requestQueue.addToRequestQueue(this);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.IMMEDIATE;
    }
}
