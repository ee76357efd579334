package app.billing

/**
 * Which kind of owned purchases to list: "inapp" or "subs".
 */
class QueryPurchasesParams(builder: Builder) {
    val productType: String = builder.productType ?: throw IllegalArgumentException("Product type must be set")

    class Builder {
        var productType: String? = null
    }
}
