/*
 * Full-screen exit dialog that can show a native ad card beside its exit and cancel buttons.
 * loadNativeAd either drops the ad, reuses an ad cached in NativeAdCache for up to a minute, or
 * sends a new request whose callbacks receive the cache and this dialog. show binds whatever
 * nativeAd holds at that moment into the card, so a cached ad appears only if loadNativeAd ran
 * first. Cancel just closes the dialog; the exit button closes it and, when adCallback2 is set,
 * asks AppManager to exit the app.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.internal.ads.zzbgt;
import com.google.android.gms.internal.ads.zzbue;
import com.belritro.diary.journal.R;
import com.belritro.diarybook.main.databinding.ExitDialogBinding;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

import com.google.android.gms.ads.nativead.NativeAd;
import adcache.NativeAdCache;
import app.ads.NativeAdListener;
import app.evlezo.AppContext;
import credential.CallbackHolder;
import density.DensityUtils;
import app.dispatch.AdLoadCallback;
import app.display.ScreenUtils2;
import app.lifecycle.AppManager;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.internal.client.zzbq;
import r9.y2_2;
import v9.i_2;

public final class NativeAdDialog extends Dialog {
    /**
     * Stays null until loadNativeAd finds a fresh cached ad; while it is null, show hides the ad
     * card.
     */
    public NativeAd nativeAd = null;
    /**
     * Created lazily by loadNativeAd and kept with the dialog, so later calls can reuse its ad and
     * loadTime.
     */
    public NativeAdCache adCache = null;

    /**
     * Only checked for null: when it is set, the exit button also exits the app.
     */
    public AdDismissCallback adCallback2;

    /**
     * The binding for layout R.layout.c1, inflated in the constructor; it holds every view the
     * dialog touches.
     */
    public final ExitDialogBinding adCallback;

    public NativeAdDialog(Context context) {
        super(context, R.style.a4k);

        adCallback = DataBindingUtil.inflate(getLayoutInflater(), R.layout.c1, null, false, null);

        setContentView(adCallback.getRoot());

        adCallback.tvExitCancel.setOnClickListener(view -> dismiss());

        adCallback.tvExit.setOnClickListener(view -> dismissAndNotifyMain(this));

        // Dialog dismiss listeners run on each dismissal, including cancel, the exit button and
        // dismissDirectly.
        setOnDismissListener(new PresenterDismissListener(this));
    }

    public interface AdDismissCallback {
    }

    public static void dismissSuper(NativeAdDialog dialog) {
        dialog.dismissDirectly();
    }

    /**
     * The dialog is closed first and the app exit is requested afterwards.
     */
    public static void dismissAndNotifyMain(NativeAdDialog dialog) {
        dialog.dismissDirectly();

        if (dialog.adCallback2 != null) {
            AppManager.getInstance().exitApp();
        }
    }

    public final void loadNativeAd() {
        if (adCache == null) {
            adCache = new NativeAdCache();
        }

        final NativeAdCache adCache = this.adCache;

        var onLoadSuccess = new CallbackHolder(this);

        adCache.getClass();

        // When androidx.activity.v_2.v() returns true, no ad is requested and any earlier ad
        // reference is dropped; show checks the same call.
        if (androidx.activity.v_2.v()) {
            nativeAd = null;
        } else if (adCache.ad != null && System.currentTimeMillis() - adCache.loadTime < 60 * 1000) { // 1 min cache
            nativeAd = adCache.ad;
        } else {
            final String id = "ca-app-pub-0000000000000000/0000000000";

            AdLoader.Builder builder = new AdLoader.Builder(AppContext.context, id);

            zzbq loader = builder.b;

            try {
                // Native ad options are applied before the listener is added. A RemoteException is
                // only logged, and loading continues without those options.
                var nativeOptions = new zzbgt(4, false, -1, false, 1, null, false, 0, 0, false, 1 - 1);
                loader.zzo(nativeOptions);
            } catch (RemoteException e) {
                i_2.h("Failed to specify native ad options", e);
            }

            // AdLoadCallback receives the cache and a CallbackHolder wrapping this dialog;
            // loadNativeAd itself does not assign nativeAd on this path.
            var loadCallback = new AdLoadCallback(2, adCache, onLoadSuccess);

            try {
                loader.zzk(new zzbue(loadCallback));
            } catch (RemoteException e) {
                i_2.h("Failed to add google native ad listener", e);
            }

            builder.b(new NativeAdListener(adCache));

            AdLoader adLoader = builder.a();

            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            adLoader.a(new AdRequest(requestBuilder));

            // Stamped when the request is sent, not when an ad arrives, so the one-minute window
            // counts from the request.
            adCache.loadTime = System.currentTimeMillis();
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public final void show() {
        super.show();

        // The decor padding is removed and both window dimensions are set to MATCH_PARENT, so the
        // dialog fills the screen.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes((android.view.WindowManager.LayoutParams) params);

        NativeAd nativeAd = this.nativeAd;

        ExitDialogBinding adCallback = this.adCallback;

        if (nativeAd == null || androidx.activity.v_2.v()) {
            adCallback.adCardView.setVisibility(View.GONE);
        } else {
            adCallback.adCardView.setVisibility(View.VISIBLE);

            NativeAd nativeAd2 = this.nativeAd;

            // The asset views are registered with the NativeAdView before setNativeAd is called at
            // the end.
            adCallback.nativeAdView.setIconView(adCallback.iconView);
            adCallback.nativeAdView.setHeadlineView(adCallback.primary);
            adCallback.nativeAdView.setBodyView(adCallback.secondary);
            adCallback.nativeAdView.setMediaView(adCallback.mediaView);
            adCallback.nativeAdView.setCallToActionView(adCallback.cta);

            // A missing icon or an empty call-to-action hides its view instead of leaving a blank
            // slot.
            if (nativeAd2.getIcon() == null) {
                adCallback.iconView.setVisibility(View.GONE);
            } else {
                adCallback.iconView.setVisibility(View.VISIBLE);
                adCallback.iconView.setImageDrawable(nativeAd2.getIcon().getDrawable());
            }

            adCallback.primary.setText(nativeAd2.getHeadline());
            adCallback.secondary.setText(nativeAd2.getBody());

            if (TextUtils.isEmpty(nativeAd2.getCallToAction())) {
                adCallback.cta.setVisibility(View.GONE);
            } else {
                adCallback.cta.setVisibility(View.VISIBLE);
                adCallback.cta.setText(nativeAd2.getCallToAction());
            }

            if (nativeAd2.getMediaContent() != null) {
                float maxImgWidth = ScreenUtils2.getScreenWidth() - DensityUtils.dpToPx(40.0F);
                y2_2 mediaContent = (y2_2) nativeAd2.getMediaContent();

                float aspectRatio;
                try {
                    aspectRatio = mediaContent.a.zze();
                } catch (RemoteException e) {
                    i_2.e("", e);
                    // If reading the aspect ratio fails it becomes 0; the float division then
                    // gives Infinity, which exceeds the cap, so the height becomes 200 dp.
                    aspectRatio = 0.0F;
                }

                final float ratio = maxImgWidth / aspectRatio;
                float maxRatio = DensityUtils.dpToPx(200.0F);

                // The height is the smaller of width / aspect ratio and 200 dp. On a 1080 px
                // screen at density 2.75, the width is 1080 - 110 = 970 px; a 16:9 ratio of about
                // 1.78 gives about 545 px, under the 550 px cap, so 545 is used.
                if (ratio > maxRatio) {
                    maxRatio = DensityUtils.dpToPx(200.0F);
                } else {
                    maxRatio = ratio;
                }

                adCallback.mediaView.getLayoutParams().height = (int) maxRatio;

                adCallback.mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);

                adCallback.adCardView.requestLayout();
            }

            // If binding fails, the error is reported and the card is hidden, but the dialog stays
            // shown.
            try {
                adCallback.nativeAdView.setNativeAd(nativeAd2);
            } catch (Exception e) {
                ExceptionReport.reportException(e);
                e.printStackTrace();
                adCallback.adCardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Private route to Dialog.dismiss used by the two static helpers.
     */
    private void dismissDirectly() {
        super.dismiss();
    }
}
