/*
 * Consumes PinLockActivity's static pending unlock callback when the interstitial holder reports a
 * show fallback; despite the pattern name, it acts on the same field as the PIN variants.
 */
package app.pin.listener;

import ad.InterstitialHolderManager;

import com.belritro.diarybook.main.ui.more.pin.PatternLockActivity;
import com.belritro.diarybook.main.ui.more.pin.PinLockActivity;

/**
 * 广告回退时执行并清除待处理的解锁回调。
 */
public final class PatternLockResetCallback implements InterstitialHolderManager.ShowFallbackListener {
    @Override
    public final void onRequestNext() {
        int i = PatternLockActivity.DEFAULT_FLAG;
        PinLockActivity.LockLauncher.UnlockCallback unlockCallback =
            PinLockActivity.pendingCallback;
        if (unlockCallback != null) {
            unlockCallback.onUnlock();
        }
        // The field is cleared after the call, so a later fallback cannot run the same callback
        // twice.
        PinLockActivity.pendingCallback = null;
    }
}
