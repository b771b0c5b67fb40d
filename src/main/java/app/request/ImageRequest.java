/*
 * Volley image request that adds itself to the shared image queue while it is being built, so
 * creating one is enough to start it under that queue's caching and retry policy; IMMEDIATE
 * priority lets it be dispatched ahead of lower-priority requests.
 */
package app.request;

import com.android.volley.Request;
import com.android.volley.Response;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageRequest extends com.android.volley.toolbox.ImageRequest {

    public ImageRequest(Context context, String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                        ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);

        ImageRequestQueue requestQueue = ImageRequestQueue.getInstance(context);
        requestQueue.addToRequestQueue(this);
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.IMMEDIATE;
    }
}
