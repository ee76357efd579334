/*
 * Callback adapter that forwards the color in each delivered Outcome to the wrapped
 * SelectColorCallback.
 */
package app.diary.tasks;

import com.belritro.diarybook.main.ui.diary.DiaryActivity;

import app.callback.DataCallback;
import ki.Outcome;
import kotlin.jvm.internal.Intrinsics;

public final class ColorSelectListener implements DataCallback {
    public final DiaryActivity.SelectColorCallback colorCallback;

    public ColorSelectListener(DiaryActivity.SelectColorCallback colorCallback) {
        this.colorCallback = colorCallback;
    }

    @Override
    public final void deliver(Outcome outcome) {
        DiaryActivity.SelectColorCallback colorCallback = this.colorCallback;
        Intrinsics.checkNotNullParameter(colorCallback, "$selectColorCallback");
        // outcome.color is read directly, so a null outcome throws NullPointerException before the
        // color callback is reached.
        colorCallback.onColorSelected(outcome.color);
    }
}
