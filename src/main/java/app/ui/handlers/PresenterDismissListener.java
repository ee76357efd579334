/*
 * Links a dialog's dismissal to a NativeAdDialog, keeping a final reference to it for the
 * listener's whole lifetime.
 */
package app.ui.handlers;

import android.content.DialogInterface;

/**
 * 对话框关闭时，若 {@link NativeAdDialog} 的 adCache 不为空，则调用其 loadNativeAd()。
 */
public final class PresenterDismissListener implements DialogInterface.OnDismissListener {
    public final NativeAdDialog presenter;

    public PresenterDismissListener(NativeAdDialog presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        NativeAdDialog presenter = this.presenter;
        // When adCache is null, the dismissal does nothing.
        if (presenter.adCache != null) {
            presenter.loadNativeAd();
        }
    }
}
