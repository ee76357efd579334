package listener;

/**
 * Told when an item of a DiaryAdapter list is clicked, with the item's data position (header rows
 * not counted). The same as clicks.ItemClickListener, so either name can be used for it.
 */
public interface ItemClickListener extends clicks.ItemClickListener {
}
