/*
 * Keeps the shared billing client and the id of the remove-ads product that the purchase and
 * billing listeners check.
 */
package app.support;

import android.app.Activity;
import android.content.Context;

import androidx.core.content.ContextCompat;

import j.a.a.a.d_2;

/**
 * Colour lookup and the billing client that PolicyActivity connects at start.
 */
public class AppUtils {

    //  Product that removes the ads
    public static final String PRODUCT_REMOVE_ADS = "remove_ads";

    public static d_2 billingClient;

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    //  Starts the purchase flow of the remove-ads product
    public static void productPurchase(Activity activity) {
        // While billingClient is still null, the purchase call does nothing and shows no error.
        if (billingClient != null)
            billingClient.launchBillingFlow(activity, PRODUCT_REMOVE_ADS);
    }
}
