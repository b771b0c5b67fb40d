package app.request;

import a.a.a.f_2;
import a.a.a.o_2;
import a.a.a.p_2;
import a.a.a.w.k_2;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * Process-wide holder created by getInstance. Its queue is built from the application context and
 * reused for every request.
 */
public class ImageRequestQueue {

    @SuppressLint("StaticFieldLeak")
    public static ImageRequestQueue instance;
    public Context context;
    public p_2 requestQueue;

    public ImageRequestQueue(Context context){
        this.context = context;
        this.requestQueue = getRequestQueue();
    }

    private p_2 getRequestQueue(){
        if (requestQueue == null){
            requestQueue = k_2.c(context.getApplicationContext());
        }

        return requestQueue;
    }

    /**
     * Synchronized so two first calls cannot both create an instance. The context passed by any
     * later caller is ignored.
     */
    public static synchronized ImageRequestQueue getInstance(Context context){
        if (instance == null){
            instance = new ImageRequestQueue(context);
        }

        return instance;
    }

    public <T> void addToRequestQueue(o_2<T> requestBody){
        int socketTimeout = 30000;
        // A new retryPolicy is built for every request, so requests never share one policy object.
        f_2 retryPolicy = new f_2(socketTimeout,
                3, 1f);

        // cache responses and apply the retry policy
        requestBody.j_4 = true;
        requestBody.n = retryPolicy;
        getRequestQueue().a(requestBody);
    }
}
