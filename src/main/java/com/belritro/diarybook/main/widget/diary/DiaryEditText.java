/*
 * An EditText for diary text that keeps bullet lists going as the user types. Pressing Enter at
 * the end of a BulletSpan starts a new item marked by a zero-width space, and Enter on an empty
 * item ends the list. Enter inside an item splits it. After each edit it counts newlines and
 * zero-width spaces, and when the count changes it posts a LoadImageTask, except under a software
 * layer. onDraw catches ArrayIndexOutOfBoundsException, logs it once, and on Android 8.0/8.1 shows
 * an error dialog on the DiaryActivity reached through the listener. The cursor is moved past
 * bullet markers.
 */
package com.belritro.diarybook.main.widget.diary;

import app.diary.tasks.DiaryDismissHandler;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog;

import richtext.spans.BulletSpan;

import je.Logger;

import app.dispatch2.LoadImageTask;

import app.backup2.DismissClickListener;

public class DiaryEditText extends AppCompatEditText {

    /**
     * Set on the first caught draw error and never cleared, so later errors are swallowed without
     * logging.
     */
    public boolean isErrorReported = false;//是否已经报告过错误

    /**
     * Must be a DiaryDismissHandler, because onDraw casts it to reach its activity.
     */
    public DrawErrorListener drawErrorListener;//绘制出错回调

    public DiaryEditText(final Context context) {
        this(context, null);
    }

    public DiaryEditText(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiaryEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // The view takes focus as soon as it is built.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        // Each instance gets its own watcher, so the fields below are per view.
        addTextChangedListener(getNoteTextWatcher());
    }

    @NonNull
    private TextWatcher getNoteTextWatcher() {
        return new TextWatcher() {

            // beforeText is the whole text before the edit. changeStart and changeEnd bound the
            // newly inserted range.
            private       String beforeText;
            private       int    changeStart;
            private       int    changeEnd;

            @Override
            public final void afterTextChanged(final Editable s) {
                // Pressing Enter at offset 15 gives start 15 and end 16. A pure deletion gives end
                // == start and skips the bullet logic.
                final int start = changeStart;
                final int end = changeEnd;
                // 是否插入了新内容
                if (end > start) {
                    // The bullet logic is skipped when the insertion directly follows a newline.
                    // The zero-width space inserted below re-enters this watcher right after its
                    // newline, so that nested pass stops here.
                    if (start <= 0 || s.charAt(start - 1) != '\n') {
                        final BulletSpan[] spans = s.getSpans(start - 1, start, BulletSpan.class);
                        if (spans != null && spans.length > 0) {
                            // 插入位置之前的 bullet span 的范围
                            final BulletSpan span = spans[spans.length - 1];
                            final int spanStart = s.getSpanStart(span);
                            final int spanEnd = s.getSpanEnd(span);
                            // Only a single typed newline is handled; a paste that contains
                            // newlines leaves the spans as they are.
                            if (s.subSequence(start, end).toString().equals("\n")) {
                                // 光标处于 bullet span 末尾
                                if (spanEnd == end - 1) {
                                    if (spanEnd == spanStart + 1) { // bullet span 为空，即换行两次结束此 span
                                        s.delete(end - 2, end);
                                    } else {
                                        // 在后面插入零宽占位符
                                        s.insert(end, "\u200b");
                                        s.setSpan(new BulletSpan(span.bulletType), end, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                } else if (end > spanStart && end < spanEnd) { // 光标在 bullet span 中
                                    // The newline split the item, so the text after it gets a new
                                    // marker and a span of the same type, and the cursor moves to
                                    // spanEnd.
                                    s.insert(end, "\u200b");
                                    s.setSpan(new BulletSpan(span.bulletType), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    setSelection(spanEnd);
                                }
                            }
                        }
                    }
                }

                // Under a software layer, the marker count and the posted task are skipped.
                if (getLayerType() == View.LAYER_TYPE_SOFTWARE) // 软件绘制时不做处理
                    return;

                // 比较修改前后占位符与换行的数量
                int beforeCount = 0, afterCount = 0;
                // Typing a letter leaves this count unchanged. Enter on a bullet adds a newline
                // and a marker, so the counts differ and the task is posted.
                for (int i = 0; i < beforeText.length(); i++) {
                    if (beforeText.charAt(i) == '\u200b' || beforeText.charAt(i) == '\n') // 计算占位符数量
                        beforeCount++;
                }
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == '\u200b' || s.charAt(i) == '\n')
                        afterCount++;
                }
                // posting runs the task after the current edit and watcher pass have finished.
                if (beforeCount != afterCount) {
                    // 数量有变化时延后处理
                    post(new LoadImageTask(15, DiaryEditText.this, s));
                }
            }

            @Override
            public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // Copies the whole text on every change so that afterTextChanged can compare
                // counts.
                beforeText = s.toString();
            }

            @Override
            public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // count is the number of characters inserted at start. It is 0 for a pure
                // deletion.
                changeStart = start;
                changeEnd = start + count;
            }
        };
    }

    /**
     * 返回指定offset所处的行号
     *
     * @return 如果Layout为空，则返回-1
     */
    public final int lineOfOffset(int offset) {
        // There is no Layout before the first layout pass; callers must handle -1.
        final Layout layout = getLayout();
        if (layout == null)
            return -1;
        return layout.getLineForOffset(offset);
    }

    /**
     * 返回offset所在段落（到换行符为止）末尾的offset
     */
    public final int lineEndOf(int offset) {
        // Walks the visual lines from the offset's line until one ends in '\n', so a wrapped
        // paragraph spans several lines. For "ab\ncd" and offset 1 it returns 3, just after the
        // newline. Without a layout it returns the text length.
        int line = lineOfOffset(offset);
        final Layout layout = getLayout();
        final String text = getText() == null ? "" : getText().toString();
        int end = text.length();
        for (int i = line; layout != null && i < getLineCount(); i++) {
            end = layout.getLineEnd(i);
            if (end > 0 && text.charAt(end - 1) == '\n')
                break;
        }
        return end;
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // 用 try/catch 封装避免崩溃
        try {
            // Only ArrayIndexOutOfBoundsException is caught; a frame that fails this way is left
            // undrawn.
            super.onDraw(canvas);
        } catch (final ArrayIndexOutOfBoundsException e) {
            // 报告错误，并提示用户
            if (!isErrorReported) {
                isErrorReported = true;
                Logger.getInstance().logException(e);
                if (drawErrorListener != null) {
                    // The dialog is shown on the DiaryActivity held by the handler.
                    DiaryDismissHandler handler = (DiaryDismissHandler) drawErrorListener;
                    DiaryActivity activity = handler.activity;
                    int sdkInt = Build.VERSION.SDK_INT;
                    // The user is prompted only on API 26 and 27; other versions just log.
                    if (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) {
                        // Skipped while an earlier error dialog is still visible, so dialogs do
                        // not stack.
                        if (activity.errorDialog == null || !activity.errorDialog.isVisible()) {
                            CommonTitleMessageDialog dialog = new CommonTitleMessageDialog();
                            activity.errorDialog = dialog;
                            // The dialog cannot be cancelled, has no cancel button, and offers
                            // only a confirm button. Dismissing it hands off to a new
                            // DiaryDismissHandler.
                            dialog.setCancelable(false);
                            dialog.title = activity.getString(R.string.fu);
                            dialog.message = activity.getString(R.string.a8);
                            DismissClickListener confirmListener = new DismissClickListener(dialog, 1);
                            dialog.confirmTextRes = R.string.rn;
                            dialog.confirmListener = confirmListener;
                            dialog.dismissListener = new DiaryDismissHandler(activity);
                            dialog.showCancel = false;
                            dialog.showDialog(activity.getSupportFragmentManager());
                        }
                    }
                }
            }
        }
    }

    // 光标落在 bullet span 的零宽占位符上时，跳过该字符
    @Override
    public final void onSelectionChanged(final int selectedStart, final int selectedEnd) {
        // When the cursor lands on a bullet's zero-width marker, it is moved one character
        // forward.
        super.onSelectionChanged(selectedStart, selectedEnd);

        final Editable editable = getEditableText();
        // A caret at 16 on a marker moves to 17. For a range, only the start moves, unless that
        // would pass the end. The setSelection call re-enters this method, and it stops once the
        // start no longer sits on a marker.
        if (selectedStart < editable.length() && editable.charAt(selectedStart) == '\u200b') {
            final BulletSpan[] spans = editable.getSpans(selectedStart, selectedStart + 1, BulletSpan.class);
            if (spans != null && spans.length > 0) { // 只在 bullet span 中才跳过
                if (selectedStart + 1 > selectedEnd)
                    setSelection(selectedStart + 1, selectedStart + 1);
                else
                    setSelection(selectedStart + 1, selectedEnd);
            }
        }
    }

    /**
     * Stores the listener, replacing any earlier one. onDraw later casts it to
     * DiaryDismissHandler.
     */
    public void setOnDrawArrayIndexOutOfBoundsHappenedListener(final DrawErrorListener listener) {
        this.drawErrorListener = listener;
    }

    /**
     * Declares no methods; onDraw uses it only through the cast to DiaryDismissHandler.
     */
    public interface DrawErrorListener {

    }
}
