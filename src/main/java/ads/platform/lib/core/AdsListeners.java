/*
 * Exposes the shared ErrorListener instance wherever a Volley error listener is needed.
 */
package ads.platform.lib.core;

import com.android.volley.Response;

import listeners.ErrorListener;

public class AdsListeners {

    public static final Response.ErrorListener errorListener = ErrorListener.INSTANCE;
}
