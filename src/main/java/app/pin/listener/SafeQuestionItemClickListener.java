/*
 * Both the activity and the popup are supplied at construction. A click's list position alone
 * picks which string resource goes into the activity's etSafeQuestion field.
 */
package app.pin.listener;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.SafeQuestionBinding;
import com.belritro.diarybook.main.ui.more.pin.SafeQuestionActivity;
import com.belritro.zandroid.mvvmframe.MVVMActivity;

/**
 * 安全问题弹窗中列表项点击时选择对应安全问题并关闭弹窗的监听器。
 */
public final class SafeQuestionItemClickListener implements AdapterView.OnItemClickListener {
    public final SafeQuestionActivity activity;
    public final ListPopupWindow popupWindow;

    public SafeQuestionItemClickListener(SafeQuestionActivity activity, ListPopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        int i = SafeQuestionActivity.defaultCode;
        MVVMActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        ListPopupWindow popupWindow = this.popupWindow;
        // Both references are checked for null before any view is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
        // 根据点击的位置设置对应的安全问题文本
        if (position != 0) {
            // Tracing position 1: the outer test passes, this test fails, and the else branch sets
            // R.string.pm. Position 0 gives R.string.ph, and position 2 gives R.string.pn.
            if (position != 1) {
                // Any other position matches no branch, so the text is left as it was.
                if (position == 2) {
                    ((SafeQuestionBinding) activity.getBinding()).etSafeQuestion.setText(R.string.pn);
                }
            } else {
                ((SafeQuestionBinding) activity.getBinding()).etSafeQuestion.setText(R.string.pm);
            }
        } else {
            ((SafeQuestionBinding) activity.getBinding()).etSafeQuestion.setText(R.string.ph);
        }
        // This runs for every position, including unmatched ones, so a click always closes the
        // popup.
        popupWindow.dismiss();
    }
}
