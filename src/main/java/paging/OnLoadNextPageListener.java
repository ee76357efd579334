package paging;

import android.view.View;

/** Told that a paged list reached its end and the next page should be loaded. */
public interface OnLoadNextPageListener {
    /** footer is the list's load-more footer view. */
    void onLoadNextPage(View footer);
}
