/*
 * Listens for the end of one consume call and logs the outcome under the tag TAG together with the
 * purchase it belongs to.
 */
package billing

import android.util.Log
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase

/** Holds a purchase being consumed and logs how consuming it ended. */
class PurchaseWrapper(val purchase: Purchase) : ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult) {
        // billingResult.a equal to 0 takes the consumed branch; any other value is logged along
        // with billingResult.b.
        if (billingResult.a == 0) {
            Log.e("TAG", "onConsumeResponse: consumed " + purchase.a)
        } else {
            Log.e("TAG", "onConsumeResponse: failed " + billingResult.a + " " + billingResult.b)
        }
    }
}
