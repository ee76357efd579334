/*
 * Performs the same unlock hand-off as PinLockResetCallback, registered with InterstitialAdManager
 * instead; the static field is read into a local once, so the null check and the call use one
 * value.
 */
package app.pin.listener;

import ad.InterstitialAdManager;

import com.belritro.diarybook.main.ui.more.pin.PinLockActivity;

/**
 * 广告回退时执行并清除待处理的解锁回调。
 */
public final class PinLockResetHandler implements InterstitialAdManager.ShowFallbackCallback {
    @Override
    public final void onRequestNext() {
        PinLockActivity.LockLauncher.UnlockCallback _unlockCallback = PinLockActivity.pendingCallback;
        if (_unlockCallback != null) {
            _unlockCallback.onUnlock();
        }
        PinLockActivity.pendingCallback = null;
    }
}
