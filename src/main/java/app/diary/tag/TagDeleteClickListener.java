/*
 * Deletes one diary tag after the user confirms. On click it reads the tag at the stored position
 * from the activity's tag adapter, launches a coroutine that deletes it through the activity's
 * view model, and dismisses the confirmation dialog it was attached to. TagItemClickListener
 * builds it and passes in the activity, the row position and that dialog.
 */
package app.diary.tag;

import android.view.View;

import com.belritro.diarybook.main.ui.diary.tag.DiaryTagActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import coroutines.CoroutineLauncher;
import app.diary.listeners.DiaryAdapter;
import app.tag.DiaryTag;
import app.scopes.ScopeProvider;
import kotlin.jvm.internal.Intrinsics;

public final class TagDeleteClickListener implements View.OnClickListener {
    public final DiaryTagActivity activity;
    public final CommonTitleMessageDialog dialog;
    public final int position;

    public TagDeleteClickListener(DiaryTagActivity activity, int position, CommonTitleMessageDialog dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int code = DiaryTagActivity.defaultCode;
        DiaryTagActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CommonTitleMessageDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        DiaryAdapter adapter = activity.mTagAdapter;
        if (adapter != null) {
            // The position was captured when the menu opened, so this reads whatever item the
            // adapter holds at that index now.
            DiaryTag tag = (DiaryTag) adapter.getItem(this.position);
            DiaryTagViewModel viewModel = activity.getViewModel();
            Intrinsics.checkNotNullParameter(tag, "tTag");
            CoroutineLauncher.launch(ScopeProvider.getScope(), null, 0, new DeleteTagCoroutine(tag, viewModel, null), 3);
            dialog.dismiss();
        } else {
            // If the activity's tag adapter was never set, this throws instead of deleting
            // anything.
            Intrinsics.throwUninitializedPropertyAccessException("mTagAdapter");
            throw null;
        }
    }
}
