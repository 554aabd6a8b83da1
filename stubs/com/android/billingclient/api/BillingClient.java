// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing).
// Why: billing is an external service (the Google Play Store) that this environment cannot reach.
// This stand-in answers like a Play Store account that owns nothing: setup finishes with OK and
// every purchase query returns an empty list. It unlocks nothing and has no switch to do so.
// Only the members the app calls are here.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    /** Response codes the app reads. */
    public static final class BillingResponseCode {
        public static final int OK = 0;

        private BillingResponseCode() {
        }
    }

    /** Product types the app names. */
    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** The older name of the product types; the same values. */
    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /** Answers are delivered later on the main thread, as the real client does. */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the result of a purchase flow. The app launches none, so this stand-in never calls it.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    protected BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Connects to "the store": always succeeds, with response code OK. */
    public void startConnection(BillingClientStateListener listener) {
        final BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        mainHandler.post(() -> listener.onBillingSetupFinished(ok));
    }

    /** Lists the purchases the user owns: none, since the store cannot be reached. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        final BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        final List<Purchase> purchases = new ArrayList<>();
        mainHandler.post(() -> listener.onQueryPurchasesResponse(ok, purchases));
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        /** Like the real builder, refuses a client without a context, a listener or pending purchases. */
        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(context, listener);
        }
    }
}
