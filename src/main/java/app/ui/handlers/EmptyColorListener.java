/*
 * Receives color picker envelope callbacks and ignores both arguments, so a selection made while
 * this listener is attached changes nothing.
 */
package app.ui.handlers;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

public final class EmptyColorListener implements ColorEnvelopeListener {
    @Override
    public final void onColorSelected(ColorEnvelope colorEnvelope, boolean fromUser) {
        // 空实现
    }
}
