/*
 * Listener on the colour picker's confirm action that passes the chosen colour on to the diary
 * editor's SelectColorCallback.
 */
package app.diary.tasks;

import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

/**
 * Confirm button of the diary's colour picker: hands the chosen colour to the editor's callback.
 */
public final class ColorSelectedListener implements ColorEnvelopeListener {
    public final DiaryActivity.SelectColorCallback colorCallback;

    public ColorSelectedListener(DiaryActivity.SelectColorCallback colorCallback) {
        this.colorCallback = colorCallback;
    }

    @Override
    public void onColorSelected(ColorEnvelope envelope, boolean fromUser) {
        // Only the colour int of the envelope is passed on, and it is passed whether or not
        // fromUser is set.
        colorCallback.onColorSelected(envelope.getColor());
    }
}
