/*
 * Lets an implementer hand out its EventTracker through getDataSource.
 */
package ui.adapter

import com.belritro.zandroid.projectcore.util.ProgressHelper as EventTracker

interface ItemDataProvider {
    fun getDataSource(): EventTracker
}
