package app.ui.handlers;

import com.belritro.diarybook.main.ui.dialog.DiaryEditTextStyleDialog;
import com.belritro.zandroid.commonwidget.RoundImageView;

/**
 * Applies a color picked in the picker as the edit text color.
 */
public final class ColorSelectListener  implements mi.a_2 {
    public final RoundImageView selectImage;
    public final DiaryEditTextStyleDialog dialog;

    public ColorSelectListener(DiaryEditTextStyleDialog diaryEditTextStyleDialog, RoundImageView colorSelectImage) {
        this.dialog = diaryEditTextStyleDialog;
        this.selectImage = colorSelectImage;
    }

    @Override
    public final void a(ki.b_2 colorEnvelope) {
        DiaryEditTextStyleDialog dialog = this.dialog;
        int unused = DiaryEditTextStyleDialog.DEFAULT_ALIGN;
        jn.j.e(dialog, "this$0");
        RoundImageView colorSelectImage = this.selectImage;
        jn.j.e(colorSelectImage, "$colorSelectImage");
        int color = colorEnvelope.a;
        DiaryEditTextStyleDialog.markSelected(colorSelectImage);
        // The color is given as "#" followed by the envelope's code string.
        String str = "#" + colorEnvelope.b;
        dialog.editStyle.setTextColor(str);
        DiaryEditTextStyleDialog.FontChangeListener fontChangeListener = dialog.fontChangeListener;
        if (fontChangeListener != null) {
            fontChangeListener.onFontNameChanged(str);
        }
    }

}
