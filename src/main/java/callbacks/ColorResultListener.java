/*
 * One listener class serves several colour picker callbacks, chosen by kind, with three untyped
 * slots whose meaning depends on kind. For kind 4 the slots are cast back to the dialog, the
 * swatch and the picker before use.
 */
package callbacks;

import android.app.Dialog;

import com.belritro.diarybook.main.ui.dialog.ColorDialog;
import com.belritro.diarybook.main.ui.dialog.DiaryEditTextStyleDialog;
import com.belritro.zandroid.commonwidget.RoundImageView;

/**
 * Colour picker results picked by kind. Kind 4 is a recent colour tapped in the text style
 * dialog's picker: the colour ("#aarrggbb") becomes the text colour, the custom colour swatch is
 * marked, and the picker closes. first is the style dialog, second the swatch, third the picker.
 */
public final class ColorResultListener implements ColorDialog.ColorListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ColorResultListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void onColorSelected(String color) {
        // Any other kind fails on the first colour picked, not at construction.
        if (kind != 4) {
            throw new IllegalStateException("No colour action of kind " + kind);
        }
        // A ClassCastException here means the slots were filled in a different order.
        DiaryEditTextStyleDialog dialog = (DiaryEditTextStyleDialog) first;
        RoundImageView colorSelectImage = (RoundImageView) second;
        Dialog picker = (Dialog) third;
        DiaryEditTextStyleDialog.Companion.markSelected(colorSelectImage);
        dialog.getEditStyle().setTextColor(color);
        // Read once into a local so the null check and the call see the same value.
        DiaryEditTextStyleDialog.FontChangeListener fontChangeListener = dialog.getFontChangeListener();
        if (fontChangeListener != null) {
            fontChangeListener.onFontNameChanged(color);
        }
        picker.dismiss();
    }
}
