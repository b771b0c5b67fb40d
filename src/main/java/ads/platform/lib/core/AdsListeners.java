package ads.platform.lib.core;

import android.util.Log;

import com.android.volley.Response;

public class AdsListeners {

    public static final Response.ErrorListener errorListener = error -> Log.e("AdsListeners", "Ads request failed", error);
}
