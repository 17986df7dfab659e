/*
 * Gives callers the billing client handle and two PaymentFlow objects, one for purchases and one
 * for product details.
 */
package app.gpay.contract

import clients.BillingClientHandle
import flows.PaymentFlow

interface PaymentComponents {
    fun getBillingClient(): BillingClientHandle

    fun getPurchaseFlow(): PaymentFlow

    fun getProductDetails(): PaymentFlow
}
