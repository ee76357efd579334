package app.billing

/**
 * The products whose details are asked for; all of one product type.
 */
class QueryProductDetailsParams(builder: Builder) {
    val productList: List<Product> = builder.productList

    class Builder {
        var productList: List<Product> = emptyList()
    }

    class Product(builder: Builder) {
        val productId: String = builder.productId ?: throw IllegalArgumentException("Product id must be provided.")
        val productType: String = builder.productType ?: throw IllegalArgumentException("Product type must be provided.")

        class Builder {
            var productId: String? = null
            var productType: String? = null
        }
    }
}
