package ui.adapter

import tracker.EventTracker

interface ItemDataProvider {
    /**
     * Returns the EventTracker exposed as the data source; no items are held here.
     */
    fun getDataSource(): EventTracker
}
