/*
 * Passes a tap on one NumberKeyboardView key to the view's listener as the decimal text of
 * keys.get(index), formatted with %d in the default locale. Nothing happens while no listener is
 * set.
 */
package app.keyboard.click;

import android.view.View;

import com.belritro.diarybook.main.ui.more.widget.NumberKeyboardView;

import java.util.Locale;

public final class NumberKeyboardClickListener implements View.OnClickListener {
    public final int index;
    public final NumberKeyboardView keyboard;

    public NumberKeyboardClickListener(NumberKeyboardView numberKeyboardView, int position) {
        this.keyboard = numberKeyboardView;
        this.index = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NumberKeyboardView numberKeyboardView = keyboard;
        NumberKeyboardView.KeyboardListener keyboardListener = numberKeyboardView.listener;
        if (keyboardListener != null) {
            keyboardListener.onNumberInput(String.format(Locale.getDefault(), "%d", numberKeyboardView.keys.get(index)));
        }
    }
}
