/*
 * Handles a tap on a template row. After the kind check it casts target, ignores positions outside
 * the adapter data and returns the row's DiaryTemplate to the caller. Kinds other than 19 throw
 * IllegalStateException.
 */
package dispatch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belritro.diarybook.main.ui.diary.template.DiaryTemplateActivity;

import app.diary.listeners.DiaryAdapter;
import diary.model.DiaryTemplate;
import listener.ItemClickListener;

/**
 * List item clicks picked by kind. Kind 19 is the template list (target a DiaryTemplateActivity):
 * the tapped template is handed back to the caller under "result" and the list closes.
 */
public final class ItemClickDispatcher implements ItemClickListener {
    public final Object target;
    public final int kind;

    public ItemClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(DiaryAdapter adapter, View view, int position) {
        if (kind != 19) {
            throw new IllegalStateException("No item click action of kind " + kind);
        }
        DiaryTemplateActivity activity = (DiaryTemplateActivity) target;
        if (position < 0 || position >= adapter.data.size()) {
            return;
        }
        DiaryTemplate template = (DiaryTemplate) adapter.getItem(position);
        // setResult comes before finish, so the result is already in place when the activity
        // closes and the caller reads it.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("result", template));
        activity.finish();
    }
}
