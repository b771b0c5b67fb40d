/*
 * Stateless Volley error handler shared through INSTANCE. A failed ads request is logged with its
 * stack trace, and nothing else happens.
 */
package listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorListener implements Response.ErrorListener {

    public static final ErrorListener INSTANCE = new ErrorListener();

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ErrorListener", "Ads request failed", error);
    }
}
