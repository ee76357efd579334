/*
 * Runs one short vibration on the default vibrator. The vibrator service is chosen by API level:
 * VibratorManager on S and later, the older service before that.
 */
package app.media2

import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.os.VibratorManager
import app.core.NotificationHelper
import com.belritro.diarybook.base.DiaryBaseActivity

object VibrationHelper {
    fun vibrate(context: DiaryBaseActivity<*, *>) {

        val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }


        // The legacy pattern API reads this as a 250 ms wait followed by a 200 ms vibration.
        val pattern = longArrayOf(250, 200)
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // A repeat index of -1 plays the pattern once without looping.
            vibrator.vibrate(pattern, -1)
        }else {
            val vibrationEffect = NotificationHelper.createWaveform(pattern)

            vibrator.vibrate(vibrationEffect)
        }
    }
}
