/*
 * Runs one of nine click actions chosen by kind on a target that each case casts to its expected
 * type. The actions are a player settings change, advancing the camera view's a field within 33 to
 * 35, dismissing dialogs, enlarging selected text, finishing activities, and clicking the photo
 * viewer's download button. Kinds 0 to 7 have their own cases. Any other value takes the default
 * branch.
 */
package app.ui.listeners;

import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import androidx.media3.ui.PlayerControlView;

import com.luck.lib.camerax.CustomCameraView;
import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.dialog.DiaryMediaSelectDialog;
import com.belritro.diarybook.main.ui.dialog.ThemeLightDarkSelectDialog;
import com.belritro.diarybook.main.ui.more.pin.PatternLockSettingActivity;
import com.belritro.diarybook.main.ui.search.SearchActivity;
import com.belritro.module.imagewatch.PhotoViewActivity;

import richtext.spans.SizeSpan;

import app.ui.handlers.NativeAdDialog;

/**
 * Click listener that runs one of several actions on {@code target}, chosen by {@code kind}.
 */
public final class ViewActionClickListener implements View.OnClickListener {
    /**
     * Must be the type the selected case casts to, or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Fixed at construction; picks the case in onClick.
     */
    public final int kind;

    public ViewActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                PlayerControlView pcv = ((PlayerControlView.a_2) target).this$0$;
                // Nothing happens, and the popup stays open, unless A0 is non-null and K(29)
                // returns true.
                if (pcv.A0 != null && pcv.A0.K(29)) {
                    pcv.A0.x(
                            pcv.A0.T().a().b(1).g(1).a());
                    // Update the controller UI to reflect the new state.
                    String autoText = pcv.getResources().getString(R.string.f9);
                    pcv.f.b[1] = autoText;
                    pcv.D.dismiss();
                }
                break;
            }
            case 1: {
                CustomCameraView o = (CustomCameraView) target;
                // Step to the next mode, wrapping from 35 back to 33.
                if (++o.a > 35)
                    o.a = 33;
                // o() runs after every step, including after a wrap: 34 becomes 35, while 35
                // becomes 36 and is reset to 33. A value below 33 simply goes up by one.
                o.o();
                break;
            }
            case 2: {
                DiaryMediaSelectDialog s = (DiaryMediaSelectDialog) target;
                s.dismiss();
                break;
            }
            case 3: {
                NativeAdDialog.dismissAndNotifyMain((NativeAdDialog) target);
                break;
            }
            case 4: {
                ThemeLightDarkSelectDialog s = (ThemeLightDarkSelectDialog) target;
                s.dismiss();
                break;
            }
            case 5: {
                // Grow the text size of the selected range by one.
                EditText editText = (EditText) target;
                // Taking min and max handles backward selections, where the cursor sits before the
                // anchor; an empty selection leaves the text unchanged.
                int start = Math.min(editText.getSelectionStart(), editText.getSelectionEnd());
                int end = Math.max(editText.getSelectionStart(), editText.getSelectionEnd());
                if (start != end) {
                    float currentSize = editText.getTextSize();
                    Spanned spannable = editText.getText();
                    SizeSpan[] spans = spannable.getSpans(start, end, SizeSpan.class);
                    SizeSpan targetSpan = null;
                    for (SizeSpan span : spans) {
                        // Only a span covering exactly the selected range counts, so a span that
                        // only partly overlaps is left in place and a new span is layered over it.
                        if (editText.getText().getSpanStart(span) == start && editText.getText().getSpanEnd(span) == end) {
                            targetSpan = span;
                            break;
                        }
                    }
                    if (targetSpan != null) {
                        int oldSize = targetSpan.getSize();
                        editText.getText().removeSpan(targetSpan);
                        // The exact span is replaced with one a size larger, except when that new
                        // size equals the base size truncated to int. Then no span is added and
                        // the text falls back to the base size: with a base of 16, a span of 15 is
                        // just removed, while a span of 20 becomes 21.
                        if ((int) currentSize != oldSize + 1) {
                            editText.getText().setSpan(new SizeSpan(oldSize + 1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    if (targetSpan == null) {
                        // With no exact span, the new size is the truncated base plus one, e.g.
                        // 16.7 gives 17; the exclusive flags stop text typed at either edge from
                        // taking the span.
                        editText.getText().setSpan(new SizeSpan((int) currentSize + 1), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                break;
            }
            case 6: {
                PatternLockSettingActivity s = (PatternLockSettingActivity) target;
                s.finishWithPattern(java.util.Collections.emptyList());
                break;
            }
            case 7: {
                SearchActivity s = (SearchActivity) target;
                s.finish();
                break;
            }
            default: {
                // Reached by any kind outside 0 to 7.
                PhotoViewActivity a = (PhotoViewActivity) target;
                // The activity's save coroutine runs behind its download button.
                a.getBinding().downloadBtn.performClick();
                break;
            }
        }
    }
}
