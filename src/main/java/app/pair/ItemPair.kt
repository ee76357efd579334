/*
 * Holds an ItemsProvider together with an ItemsSource; no logic.
 */
package app.pair

import app.net.body.ItemsProvider
import app.net.body.ItemsSource

class ItemPair (
    val first: ItemsProvider,
    val second: ItemsSource
)
