package app.options

/**
 * Settings a billing client is created with: whether pending (not yet paid) purchases are
 * accepted and whether alternative billing is offered.
 */
class ClientOptions(
    val enablePendingPurchases: Boolean = true,
    val enableAlternativeBilling: Boolean = false
)
