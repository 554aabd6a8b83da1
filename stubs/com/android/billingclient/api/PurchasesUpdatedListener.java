// Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient:billing).
// Why: billing is an external service this environment cannot reach; see BillingClient.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** Called with the outcome of a purchase flow; purchases may be null when nothing was bought. */
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
