package app.data

/** An element kept in an [ItemListHolder]; it declares no members of its own. */
interface Item
