package adapter

/** A list entry that says which kind of row shows it. */
interface ListItem {
    /** The row type, as registered with DiaryMultiItemAdapter.addItemType. */
    fun getViewType(): Int
}
