/*
 * Dispatches a click on a view inside a template row. After the kind check it casts target and
 * ignores positions outside the adapter data. It then starts DiaryTemplateEditActivity through the
 * activity's edit launcher, with the row's template as the "data" extra. Any kind other than 13
 * throws IllegalStateException.
 */
package dispatch;

import android.content.Intent;
import android.view.View;

import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateActivity;
import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateEditActivity;

import app.diary.listeners.DiaryAdapter;
import diary.model.DiaryTemplate;
import listener.ItemViewClickListener;

/**
 * Clicks on views inside list items, picked by kind. Kind 13 is the edit icon of the template list
 * (target a DiaryTemplateActivity): the template opens in the editor, whose result comes back to
 * the list.
 */
public final class ItemChildClickDispatcher implements ItemViewClickListener {
    public final Object target;
    public final int kind;

    public ItemChildClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemViewClick(DiaryAdapter adapter, View view, int position) {
        if (kind != 13) {
            throw new IllegalStateException("No item view click action of kind " + kind);
        }
        DiaryTemplateActivity activity = (DiaryTemplateActivity) target;
        // A stale position, such as -1 or one left over after a row was removed, is dropped before
        // it can reach getItem.
        if (position < 0 || position >= adapter.data.size()) {
            return;
        }
        DiaryTemplate template = (DiaryTemplate) adapter.getItem(position);
        Intent intent = new Intent(activity, DiaryTemplateEditActivity.class).putExtra("data", template);
        activity.getEditLauncher().launch(intent);
    }
}
