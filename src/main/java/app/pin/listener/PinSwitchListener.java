/*
 * Works through the activity's own helpers and shared singletons. Turning the switch off writes
 * two DataStoreCore keys, then clears the AndroidSecureStore token, then refreshes the screen, in
 * that order.
 */
package app.pin.listener;

import android.widget.CompoundButton;

import app.biometric.AndroidSecureStore;
import app.datastore.DataStoreCore;

import com.belritro.diarybook.main.ui.more.pin.PinOpenSettingActivity;
import com.belritro.diarybook.main.ui.more.pin.PinSettingActivity;

/**
 * 数字锁开关的监听器：打开时进入密码设置页，关闭时清除密码并移除指纹密钥。
 */
public final class PinSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PinOpenSettingActivity activity;

    public PinSwitchListener(PinOpenSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = PinOpenSettingActivity.defaultCode;
        PinOpenSettingActivity activity = this.activity;
        // Fails fast if the listener was built with a null activity.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isChecked) {
            // 打开数字锁设置页面
            activity.startActivityWithFingerprint(PinSettingActivity.class, false);
        } else {
            // 清除所有解锁方式并移除指纹认证
            DataStoreCore.SingletonHolder dataStoreCore = DataStoreCore.companion;
            // Both keys are written before the secure-store check, so an uninitialized
            // mCryptographyManager still leaves them overwritten while the token stays.
            dataStoreCore.getInstance().putString("pin_code", "");
            dataStoreCore.getInstance().putString("pattern_pwd", "");
            AndroidSecureStore cryptographyManager = activity.mCryptographyManager;
            if (cryptographyManager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCryptographyManager");
                throw null;
            }
            cryptographyManager.clearToken(activity);
            // The refresh runs last, after both the stored values and the token have been replaced
            // or cleared.
            activity.refreshLockState();
        }
    }
}
