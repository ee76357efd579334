/*
 * Handles a tap on a preset CircleColorView in DiaryEditTextStyleDialog. It marks that view as the
 * selected swatch, writes the ColorModel's color string into the edit style's text color, and
 * passes the same string to the font change listener if one is set.
 */
package app.ui.handlers;

import android.view.View;

import model.ColorModel;
import com.belritro.diarybook.main.ui.dialog.DiaryEditTextStyleDialog;
import com.belritro.diarybook.main.widget.CircleColorView;

public final class ColorViewClickListener implements View.OnClickListener {
    public final DiaryEditTextStyleDialog dialog;
    public final CircleColorView colorView;
    public final ColorModel colorModel;

    public ColorViewClickListener(DiaryEditTextStyleDialog dialog, CircleColorView colorView, ColorModel colorModel) {
        this.dialog = dialog;
        this.colorView = colorView;
        this.colorModel = colorModel;
    }

    @Override
    public final void onClick(View view) {
        DiaryEditTextStyleDialog dialog = this.dialog;
        int unused = DiaryEditTextStyleDialog.DEFAULT_ALIGN;
        // The dialog, the view and the model are all checked for null before use, so a missing one
        // fails at click time.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        CircleColorView colorView = this.colorView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorView, "$colorView");
        ColorModel colorModel = this.colorModel;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(colorModel, "$colorModel");
        DiaryEditTextStyleDialog.Companion.markSelected(colorView);
        // The string from getColorString is used as is, with no "#" added, unlike the hex string
        // built in ColorSelectListener.
        dialog.getEditStyle().setTextColor(colorModel.getColorString());
        DiaryEditTextStyleDialog.FontChangeListener fontChangeListener = dialog.getFontChangeListener();
        if (fontChangeListener != null) {
            fontChangeListener.onFontNameChanged(colorModel.getColorString());
        }
    }
}
