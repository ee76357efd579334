/*
 * Fills four callback roles, reading first and second as a different pair of types in each, so a
 * call in a role it was not built for casts them wrongly. As a registry event, mode picks the
 * player listener call: 0 starts rendering, 1 stops it, and any other mode reports the decoder
 * counters held in second. As a color listener it turns the picked color string into an int for
 * the diary callback and then closes the dialog. As a continuation it starts a remote config
 * fetch, and as an ad event listener it logs paid values for a native ad.
 */
package app.dispatch;

import android.graphics.Color;

import ads.AdEventListener;
import ads.PaidValue;
import com.google.android.gms.ads.ResponseInfo;

import app.ads.AdRevenueLogger;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.belritro.diarybook.main.ui.diary.DiaryActivity;
import com.belritro.diarybook.main.ui.dialog.ColorDialog;

import events.ListenerRegistry;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.ads.nativead.NativeAd;

import playback.DecoderStats;

import java.util.Map;

public final class ColorPickCallback implements ListenerRegistry.Event, Continuation,
        AdEventListener, ColorDialog.ColorListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public ColorPickCallback(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void invoke(Object listener) {
        switch (this.mode) {
            case 0:
                ((PlayerEventListener) listener).onRenderStarted();
                return;
            case 1:
                ((PlayerEventListener) listener).onRenderStopped();
                return;
            default: {
                DecoderStats stats = (DecoderStats) this.second;
                ((PlayerEventListener) listener).onCountersUpdated(stats);
                return;
            }
        }
    }

    @Override
    public final void onColorSelected(String color) {
        DiaryActivity.SelectColorCallback callback = (DiaryActivity.SelectColorCallback) this.first;
        Dialog dialog = (Dialog) this.second;
        int requestCode = DiaryActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(callback, "$selectColorCallback");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
        // IllegalArgumentException for strings it does not know; the dialog then stays open
        // because dismiss is never reached.
        callback.onColorPicked(Color.parseColor(color));
        dialog.dismiss();
    }

    /**
     * Once the previous task is done, the config held in first fetches its values; the request
     * parameters in second are not used by this build's remote config.
     */
    @Override
    public final Object then(Task task) {
        remoteconfig.RemoteConfig handler = (remoteconfig.RemoteConfig) this.first;
        Map params = (Map) this.second;
        return handler.fetch();
    }

    @Override
    public final void logLoadError(PaidValue value) {
        NativeAd nativeAd = (NativeAd) this.first;
        String adUnitId = (String) this.second;
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        // The amount is passed as text, so a value of 0.25 is sent as "0.25", together with the
        // ad's response info and unit id.
        AdRevenueLogger.logAdRevenue("Native", adUnitId, value.currency,
                String.valueOf(value.amount), responseInfo);
    }
}
