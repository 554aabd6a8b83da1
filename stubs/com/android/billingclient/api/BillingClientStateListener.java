// Stand-in for Google Play Billing's BillingClientStateListener (com.android.billingclient:billing).
// Why: billing is an external service this environment cannot reach; see BillingClient.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
