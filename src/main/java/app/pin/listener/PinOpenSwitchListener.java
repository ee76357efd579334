/*
 * Reacts to a lock switch on PinOpenSettingActivity. Turning it on starts a biometric enrollment
 * prompt when the number-lock switch is already on; otherwise it opens PinSettingActivity first.
 * Turning it off clears the stored token through the activity's AndroidSecureStore and then
 * refreshes the screen's lock state.
 */
package app.pin.listener;

import android.widget.CompoundButton;

import app.biometric.AndroidSecureStore;
import app.biometric.BiometricLogin;
import app.stats.EventTracker;

import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.PinLockSettingsBinding;
import com.belritro.diarybook.main.ui.more.pin.PinOpenSettingActivity;
import com.belritro.diarybook.main.ui.more.pin.PinSettingActivity;

/**
 * 指纹锁开关的监听器：打开时进行生物认证，关闭时移除指纹密钥。
 */
public final class PinOpenSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final PinOpenSettingActivity activity;

    public PinOpenSwitchListener(PinOpenSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int i = PinOpenSettingActivity.defaultCode;
        PinOpenSettingActivity activity = this.activity;
        // Fails fast if the listener was built with a null activity.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isChecked) {
            // 指纹锁开关打开：若数字锁已开则进行生物认证，否则进入密码设置
            if (((PinLockSettingsBinding) activity.getBinding()).numLockSwitch.isChecked()) {
                // Both prompt strings are resolved and null-checked before enroll is called.
                String title = activity.getString(R.string.gb);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                String subtitle = activity.getString(R.string.bh);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(subtitle, "getString(...)");
                PinOpenSettingActivity.AuthCallback authenticationCallback = new PinOpenSettingActivity.AuthCallback(activity);
                boolean promptEvent = BiometricLogin.enroll(activity, title, subtitle, authenticationCallback);
                // A false return from enroll undoes the switch and logs a failure event; on a true
                // return nothing more happens here.
                if (!promptEvent) {
                    ((PinLockSettingsBinding) activity.getBinding()).fingerprintLockSwitch.setChecked(false);
                    EventTracker.getInstance().logSimpleEvent("biometric_authenticate_failed");
                }
            } else {
                // Passes true here, where PinSwitchListener passes false for the same page.
                activity.startActivityWithFingerprint(PinSettingActivity.class, true);
            }
        } else {
            // 指纹锁开关关闭：移除指纹密钥
            AndroidSecureStore cryptographyManager = activity.mCryptographyManager;
            // mCryptographyManager must be initialized before the switch is turned off; otherwise
            // an UninitializedPropertyAccessException is thrown and no token is cleared.
            if (cryptographyManager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mCryptographyManager");
                throw null;
            }
            cryptographyManager.clearToken(activity);
            activity.refreshLockState();
        }
    }
}
