package app.request;

import a.a.a.o_2;
import a.a.a.q;
import a.a.a.w.n_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageRequest extends n_2 {

    public ImageRequest(Context context, String url, q.b<Bitmap> listener, int maxWidth, int maxHeight,
                        ImageView.ScaleType scaleType, Bitmap.Config decodeConfig, q.a_2 errorListener) {
        super(url, listener, maxWidth, maxHeight, scaleType, decodeConfig, errorListener);

        ImageRequestQueue requestQueue = ImageRequestQueue.getInstance(context);
        // Enqueued from the constructor, so creating an instance is enough to send it, and each
        // new instance is sent again.
        requestQueue.addToRequestQueue(this);
    }

    @Override
    public o_2.c_2 d() {
        return o_2.c_2.IMMEDIATE;
    }
}
