/*
 * Stateless, so the single INSTANCE serves every purchase update.
 */
package app.support;

import android.content.Context;

import java.util.List;

import j.a.a.a.d_2;

/**
 * Records a completed purchase of the remove-ads product as "purchase" in the package-named
 * preferences.
 */
public class PurchaseListener implements d_2.PurchasesListener {

    public static final PurchaseListener INSTANCE = new PurchaseListener();

    @Override
    public void onPurchasesUpdated(Context context, List<String> purchases) {
        // Only ever sets the flag to true: an update without the product leaves the stored value
        // as it was. The list must not be null.
        if (purchases.contains(AppUtils.PRODUCT_REMOVE_ADS))
            context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
                    .edit().putBoolean("purchase", true).apply();
    }
}
