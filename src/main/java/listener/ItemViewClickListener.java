/*
 * Callback for a click on a child view inside a row. It passes the adapter and the clicked view,
 * so one listener can serve several lists and tell child views apart by id.
 */
package listener;

import android.view.View;

import app.diary.listeners.DiaryAdapter;

/**
 * Told when a child view of a list item (one registered with the adapter's child click ids) is
 * clicked, with the item's data position (header rows not counted).
 */
public interface ItemViewClickListener {
    void onItemViewClick(DiaryAdapter adapter, View view, int position);
}
