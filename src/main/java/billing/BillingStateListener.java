/*
 * Mirrors ownership of the remove-ads product into preferences once billing setup finishes.
 */
package billing;

import android.app.Activity;
import android.content.Context;

import app.support.AppUtils;

/**
 * Once the billing connection is set up, stores in "purchase" whether the remove-ads product is
 * owned.
 */
public class BillingStateListener implements j.a.a.a.d_2.StateListener {

    public final Activity activity;

    public BillingStateListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished() {
        // Unlike PurchaseListener, this writes false too, so a product no longer owned clears the
        // flag. AppUtils.billingClient must already be set when setup finishes.
        boolean purchase = AppUtils.billingClient.queryPurchases().contains(AppUtils.PRODUCT_REMOVE_ADS);
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .edit().putBoolean("purchase", purchase).apply();
    }
}
