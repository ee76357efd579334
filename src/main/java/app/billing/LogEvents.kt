/*
 * Two factories for BillingLogEvent; successes always carry 0 for both the reason and the response
 * code.
 */
package app.billing

import com.android.billingclient.api.BillingResult

/**
 * One entry of the billing client's log: the operation (2 launch flow, 6 connect, 7 product
 * query, ...), and for failures the reason code and the result returned.
 */
data class BillingLogEvent(
    val operation: Int,
    val failureReason: Int,
    val responseCode: Int,
    val success: Boolean
)

object LogEvents {
    @JvmStatic
    fun failure(failureReason: Int, operation: Int, result: BillingResult): BillingLogEvent =
        BillingLogEvent(operation, failureReason, result.responseCode, false)

    @JvmStatic
    fun success(operation: Int): BillingLogEvent = BillingLogEvent(operation, 0, 0, true)
}
