/*
 * Logs each product detail it receives at error level, or a single line when the list is null or
 * empty.
 */
package payhelper

import android.util.Log
import com.android.billingclient.api.ProductDetailsResponseListener

/** Receives the in-app product details that BillingSetupListener asks for and logs them. */
class OverflowHelper : ProductDetailsResponseListener {

    override fun onDetailsResponse(details: List<String>?) {
        if (details == null || details.isEmpty()) {
            Log.e("TAG", "onDetailsResponse: no product details")
            return
        }
        // Writes one log line per entry, in list order.
        for (detail in details) {
            Log.e("TAG", "onDetailsResponse: $detail")
        }
    }
}
