/*
 * Handles row clicks of a list adapter for the screen chosen by type, building the Intent from the
 * clicked item. Only type 12 acts.
 */
package app.dispatch2;

import android.content.Intent;
import android.view.View;

import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity;
import com.belritro.diarybook.main.ui.search.SearchResultActivity;

import app.diary.listeners.DiaryAdapter;
import app.tag.DiaryTag;
import listener.ItemClickListener;

/**
 * Row click in a list screen; type picks the screen. Type 12 (target DiaryTagActivity): a tag
 * opens the search results for that tag, with the same extras as the tag clicks of the search
 * screen: type 2, the tag id and the tag name as title.
 */
public final class ItemClickHandler implements ItemClickListener {

    public final Object target;
    public final int type;

    public ItemClickHandler(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onItemClick(DiaryAdapter adapter, View view, int position) {
        // Other types, and positions outside 0..size-1, return without action, so the casts and
        // getItem below only ever see a valid row.
        if (type != 12 || position < 0 || position >= adapter.data.size()) {
            return;
        }
        // For type 12, target must be a DiaryTagActivity; any other object throws
        // ClassCastException here.
        DiaryTagActivity activity = (DiaryTagActivity) target;
        DiaryTag tag = (DiaryTag) adapter.getItem(position);
        // The activity itself starts the results screen, so that screen opens on top of the tag
        // list.
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("searchType", 2);
        intent.putExtra("searchTypeId", tag.getId());
        intent.putExtra("title", tag.getName());
        activity.startActivity(intent);
    }
}
