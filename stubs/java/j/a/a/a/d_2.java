// Stand-in for the billing library's client (not served here): it owns nothing and a purchase flow ends without a purchase.
package j.a.a.a;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    public interface PurchasesListener {
        void onPurchasesUpdated(Context context, List<String> purchases);
    }

    public interface StateListener {
        void onBillingSetupFinished();
    }

    /** Products owned; empty unless a test adds one. */
    public final List<String> owned = new ArrayList<>();

    private final Context context;
    private final PurchasesListener listener;

    public d_2(boolean enablePendingPurchases, Context context, PurchasesListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void startConnection(StateListener stateListener) {
        stateListener.onBillingSetupFinished();
    }

    public List<String> queryPurchases() {
        return new ArrayList<>(owned);
    }

    /** Reports what is owned once the flow ends: nothing is bought here. */
    public void launchBillingFlow(Activity activity, String productId) {
        listener.onPurchasesUpdated(context, queryPurchases());
    }
}
