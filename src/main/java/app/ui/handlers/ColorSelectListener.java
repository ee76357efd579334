/*
 * Applies a color chosen in the envelope picker to DiaryEditTextStyleDialog's edit style. It marks
 * the given RoundImageView as the selected swatch, sets the text color to "#" plus the envelope's
 * hex code, and passes the same string to the font change listener when one is set.
 */
package app.ui.handlers;

import com.belritro.diarybook.main.ui.dialog.DiaryEditTextStyleDialog;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import com.belritro.zandroid.commonwidget.RoundImageView;

public final class ColorSelectListener  implements ColorEnvelopeListener {
    public final RoundImageView selectImage;
    public final DiaryEditTextStyleDialog dialog;

    public ColorSelectListener(DiaryEditTextStyleDialog diaryEditTextStyleDialog, RoundImageView colorSelectImage) {
        this.dialog = diaryEditTextStyleDialog;
        this.selectImage = colorSelectImage;
    }

    @Override
    public final void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
        DiaryEditTextStyleDialog dialog = this.dialog;
        int unused = DiaryEditTextStyleDialog.DEFAULT_ALIGN;
        // Both captured references are checked for null first, so the callback fails fast if
        // either is missing.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        RoundImageView colorSelectImage = this.selectImage;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorSelectImage, "$colorSelectImage");
        int color = colorEnvelope.getColor();
        DiaryEditTextStyleDialog.Companion.markSelected(colorSelectImage);
        // The same "#"-prefixed string goes to both the edit style and the listener, so the two
        // stay in step.
        String str = "#" + colorEnvelope.getHexCode();
        dialog.getEditStyle().setTextColor(str);
        DiaryEditTextStyleDialog.FontChangeListener fontChangeListener = dialog.getFontChangeListener();
        // The edit style is updated even when no listener is set.
        if (fontChangeListener != null) {
            fontChangeListener.onFontNameChanged(str);
        }
    }

}
