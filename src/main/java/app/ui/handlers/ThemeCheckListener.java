/*
 * Maps the theme radio selection onto the flags of ThemeLightDarkSelectDialog, then has the dialog
 * redraw its theme layout.
 */
package app.ui.handlers;

import android.widget.RadioGroup;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.ui.dialog.ThemeLightDarkSelectDialog;

public final class ThemeCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final ThemeLightDarkSelectDialog dialog;

    public ThemeCheckListener(ThemeLightDarkSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        ThemeLightDarkSelectDialog this$0 = this.dialog;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Light sets style 1 and dark sets style 100, both turning automatic switching off. Auto
        // sets only autoLightDark and keeps the previous useLightTheme and themeStyle. An unknown
        // id changes nothing, but refreshThemeLayout still runs in each case.
        if (i == R.id.ze) {
            this$0.useLightTheme = true;
            this$0.autoLightDark = false;
            this$0.themeStyle = 1;
        } else if (i == R.id.za) {
            this$0.useLightTheme = false;
            this$0.autoLightDark = false;
            this$0.themeStyle = 100;
        } else if (i == R.id.z_) {
            this$0.autoLightDark = true;
        }
        this$0.refreshThemeLayout();
    }
}
