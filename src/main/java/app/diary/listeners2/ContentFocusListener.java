/*
 * Forwards each focus change to the static DiaryContentLayout.onContentFocusChange, passing the
 * layout given at construction and the new focus state; the view that changed focus is not passed
 * on.
 */
package app.diary.listeners2;

import android.view.View;

import com.belritro.diarybook.main.widget.diary.DiaryContentLayout;

public final class ContentFocusListener implements View.OnFocusChangeListener {
    public final DiaryContentLayout contentLayout;

    public ContentFocusListener(DiaryContentLayout diaryContentLayout) {
        this.contentLayout = diaryContentLayout;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        DiaryContentLayout.onContentFocusChange(this.contentLayout, hasFocus);
    }
}
