/*
 * Hooks InterstitialHolderManager's show fallback into the unlock flow by invoking, then clearing,
 * the one callback PinLockActivity keeps in a static field.
 */
package app.pin.listener;

import ad.InterstitialHolderManager;

import com.belritro.diarybook.main.ui.more.pin.PinLockActivity;

/**
 * 广告回退时执行并清除待处理的解锁回调。
 */
public final class PinLockResetCallback implements InterstitialHolderManager.ShowFallbackListener {
    @Override
    public final void onRequestNext() {
        PinLockActivity.LockLauncher.UnlockCallback unlockCallback = PinLockActivity.pendingCallback;
        if (unlockCallback != null) {
            unlockCallback.onUnlock();
        }
        PinLockActivity.pendingCallback = null;
    }
}
