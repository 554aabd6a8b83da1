package com.brateno.financialtracker

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryPurchasesParams
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test-only shadow of the billing stand-in: the store answers that the user owns one purchased
 * subscription, so the paid screens' dialogs can be reached. Use with
 * @Config(shadows = [PaidBilling::class], instrumentedPackages = ["com.android.billingclient.api"]).
 */
@Implements(BillingClient::class)
class PaidBilling {
    @Implementation
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        val owned = listOf(Purchase("{\"productId\":\"monthly\",\"purchaseState\":0}", ""))
        Handler(Looper.getMainLooper()).post { listener.onQueryPurchasesResponse(ok, owned) }
    }
}
