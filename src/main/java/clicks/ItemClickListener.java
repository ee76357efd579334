/*
 * Callback that receives the clicked adapter, the item view and its position.
 */
package clicks;

import android.view.View;

import app.diary.listeners.DiaryAdapter;

/** Told when an item of a list adapter is clicked. */
public interface ItemClickListener {
    void onItemClick(DiaryAdapter adapter, View view, int position);
}
