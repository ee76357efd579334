/*
 * Does the same work as PatternLockResetCallback, but as InterstitialAdManager's fallback
 * callback: it runs PinLockActivity's pending unlock callback and then drops it.
 */
package app.pin.listener;

import ad.InterstitialAdManager;

import com.belritro.diarybook.main.ui.more.pin.PatternLockActivity;
import com.belritro.diarybook.main.ui.more.pin.PinLockActivity;

/**
 * 广告回退时执行并清除待处理的解锁回调。
 */
public final class PatternLockResetHandler implements InterstitialAdManager.ShowFallbackCallback {
    @Override
    public final void onRequestNext() {
        int i = PatternLockActivity.DEFAULT_FLAG;
        PinLockActivity.LockLauncher.UnlockCallback unlockCallback =
            PinLockActivity.pendingCallback;
        // A null field means nothing is pending, and the method then only resets the field.
        if (unlockCallback != null) {
            unlockCallback.onUnlock();
        }
        PinLockActivity.pendingCallback = null;
    }
}
