/*
 * Shared Volley success handler for the analytics requests; it only logs the server's reply body
 * at debug level.
 */
package listeners;

import android.util.Log;

import com.android.volley.Response;

public final class ResponseListener implements Response.Listener<String> {

    public static final ResponseListener INSTANCE = new ResponseListener();

    @Override
    public void onResponse(String response) {
        Log.d("ResponseListener", "Analytics sent: " + response);
    }
}
