/*
 * Builds a PIN of up to 4 characters in activity.pinInput from keyboard presses. It calls
 * onPinInputChanged after each append or delete, and onPinComplete on the press that brings the
 * length to 4. A press at length 4 is ignored, and delete does nothing when the input is empty.
 */
package app.pin.listener

import android.view.HapticFeedbackConstants
import com.belritro.diarybook.main.databinding.PinLockBinding
import com.belritro.diarybook.main.ui.more.pin.BasePinActivity
import com.belritro.diarybook.main.ui.more.widget.NumberKeyboardView
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport

class PinKeyboardListener(val activity: BasePinActivity) : NumberKeyboardView.KeyboardListener {
    override fun onNumberInput(text: String) {
        // Once 4 characters are held, further digits are dropped until a delete shortens the
        // input.
        if (activity.pinInput.length == 4) return
        // If the haptic call fails, the error is reported and printed but the digit is still
        // appended.
        try {
            (activity.binding as PinLockBinding).keyboardView.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                3
            )
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            e.printStackTrace()
        }
        activity.pinInput.append(text)
        activity.onPinInputChanged()
        // This is checked after the append, so onPinComplete fires only on the press that reaches
        // 4; for example, "123" plus "4" sends "1234".
        if (activity.pinInput.length == 4)
            activity.onPinComplete(activity.pinInput.toString())
    }

    override fun onDeleteClick() {
        if (activity.pinInput.isEmpty()) return
        activity.pinInput.deleteCharAt(activity.pinInput.length - 1)
        activity.onPinInputChanged()
        (activity.binding as PinLockBinding).keyboardView.performHapticFeedback(
            HapticFeedbackConstants.VIRTUAL_KEY,
            3
        )
    }
}
