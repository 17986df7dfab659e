/*
 * Handles the billing setup result: on response code 0 it asks the activity's billingClient for
 * details of two fixed in-app product ids, with a new OverflowHelper as the details listener. The
 * query starts only if u2() is true and x2 returns non-null. Each failure branch first reports
 * through billingClient.h.k and then calls onDetailsResponse(null), so the listener still hears
 * back when the query never starts.
 */
package app.gpay.billing

import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.c_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.n_2
import com.android.billingclient.api.r_2
import com.android.billingclient.api.u_2
import com.google.android.gms.internal.play_billing.zzb
import com.live.fox.gpay.GpayActivity
import kotlin.jvm.internal.f_2
import payhelper.OverflowHelper

class BillingSetupListener(val activity: GpayActivity) : c_2 {

    /**
     * Any response code other than 0 is only logged; no query is attempted and no listener is
     * created.
     */
    override fun a(result: d_2) {
        Log.e("TAG", "initGooglePay: " + result.a)
        val responseCode = result.a
        if (responseCode == 0) {
            Log.e("TAG", "initGooglePay: 支付初始化--成功")
            val productIds = productIds(activity)
            // Query the in-app product details for the listed ids
            val billingClient = activity.billingClient
            val listener = OverflowHelper()
            // When u2() is false, nothing is sent to x2 and the listener gets null at once.
            if (!billingClient.u2()) {
                billingClient.h.k(f_2.H(2, 8, n_2.g))
                listener.onDetailsResponse(null)
            } else if (TextUtils.isEmpty("inapp")) {
                zzb.zzj("BillingClient", "Please fix the input params. SKU type can't be empty.")
                billingClient.h.k(f_2.H(49, 8, n_2.d))
                listener.onDetailsResponse(null)
            } else if (billingClient.x2(
                    r_2(billingClient, "inapp", productIds, listener),
                    u_2(billingClient, listener, 0),
                    billingClient.v2()
                ) == null
            ) {
                // The reported failure depends on billingClient.c: n_2.g when c is 0 or 3, n_2.e
                // for any other value.
                val failure = if (billingClient.c != 0 && billingClient.c != 3) n_2.e else n_2.g
                billingClient.h.k(f_2.H(25, 8, failure))
                listener.onDetailsResponse(null)
            }
        }
    }

    /**
     * Returns "premium_upgrade" and "gas" in a new ArrayList copied from the one built here.
     */
    private fun productIds(activity: GpayActivity): List<String> {
        val productIds = ArrayList<String>()
        productIds.add("premium_upgrade")
        productIds.add("gas")
        return ArrayList<String>(productIds)
    }


}
