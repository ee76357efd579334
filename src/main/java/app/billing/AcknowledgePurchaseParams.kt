/*
 * Plain mutable holder; acknowledge rejects a null or empty purchaseToken.
 */
package app.billing

/**
 * Which purchase to acknowledge, by its token.
 */
class AcknowledgePurchaseParams {
    var purchaseToken: String? = null

    class Builder {
        var purchaseToken: String? = null
    }
}
