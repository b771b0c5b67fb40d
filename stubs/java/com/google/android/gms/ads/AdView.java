// Stand-in for the ads SDK's banner view (not served here): a plain view that shows a placeholder once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    /**
     * Unlike the SDK's loadAd(AdRequest), this fetches nothing and only sets the text.
     */
    public void loadAd() {
        setText("Ad");
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
