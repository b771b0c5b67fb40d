/*
 * Lazily created process-wide holder of a second Volley queue, kept apart from the image queue,
 * for text requests; getInstance is synchronized so only one instance is built. Requests added
 * here skip the cache but share the image queue's retry settings.
 */
package app.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import android.annotation.SuppressLint;
import android.content.Context;

public class StringRequestQueue {

    @SuppressLint("StaticFieldLeak")
    public static StringRequestQueue instance;
    public Context context;
    public RequestQueue requestQueue;

    public StringRequestQueue(Context context){
        this.context = context;
        this.requestQueue = getRequestQueue();
    }

    private RequestQueue getRequestQueue(){
        if (requestQueue == null){
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }

        return requestQueue;
    }

    public static synchronized StringRequestQueue getInstance(Context context){
        // The context passed on the first call builds the queue; later calls get the same instance
        // whatever context they pass.
        if (instance == null){
            instance = new StringRequestQueue(context);
        }

        return instance;
    }

    public <T> void addToRequestQueue(Request<T> requestBody){
        // Up to 3 retries with a multiplier of 1, so each retry doubles the wait: 30, 60, 120,
        // then 240 s.
        int socketTimeout = 30000;
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(socketTimeout,
                3, 1f);

        // no caching, apply the retry policy
        requestBody.setShouldCache(false);
        requestBody.setRetryPolicy(retryPolicy);
        getRequestQueue().add(requestBody);
    }
}
