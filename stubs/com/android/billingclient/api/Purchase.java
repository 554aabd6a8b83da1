// Stand-in for Google Play Billing's Purchase (com.android.billingclient:billing).
// Why: billing is an external service this environment cannot reach; see BillingClient. The stand-in
// client never creates one (it answers that nothing is owned); the constructor is public, as in the
// real API, so that a test can build one from purchase JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    /** Purchase states the app reads (and the others getPurchaseState can return). */
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String originalJson;
    private final JSONObject parsedJson;

    /**
     * @param jsonPurchaseInfo the purchase as Play describes it in JSON
     * @param signature its signature; accepted as in the real API, nothing here checks it
     */
    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.parsedJson = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * Maps the JSON "purchaseState" (0 purchased, 4 pending; missing counts as purchased) to
     * PurchaseState.
     */
    public int getPurchaseState() {
        switch (parsedJson.optInt("purchaseState", 0)) {
            case 0:
                return PurchaseState.PURCHASED;
            case 4:
                return PurchaseState.PENDING;
            default:
                return PurchaseState.UNSPECIFIED_STATE;
        }
    }
}
