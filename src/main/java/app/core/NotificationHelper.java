/*
 * Builds a fixed backup notification channel and one-shot vibration waveforms.
 */
package app.core;

import android.app.NotificationChannel;
import android.os.VibrationEffect;

public final class NotificationHelper {

    public static void doNothing() {}

    public static NotificationChannel createBackupChannel() {
        // Importance 3 is the platform's default importance level.
        return new NotificationChannel("backup_diary_channel_01", "Diary Backup", 3);
    }

    public static VibrationEffect createWaveform(long[] timings) {
        // A repeat index of -1 plays the timings once without looping.
        return VibrationEffect.createWaveform(timings, -1);
    }
}
