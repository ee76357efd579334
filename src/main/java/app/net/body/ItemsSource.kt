package app.net.body

/** One side of an ItemPair: something that produces items. */
interface ItemsProvider

/** The other side of an ItemPair: where items come from. */
interface ItemsSource
