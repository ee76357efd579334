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

    /**
     * Modes 0 and 1 report render start and stop; any other mode passes the decoder stats in
     * second.
     */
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

    /**
     * Color.parseColor throws IllegalArgumentException on an unparseable color string, before the
     * dialog is dismissed.
     */
    @Override
    public final void onColorSelected(String color) {
        DiaryActivity.SelectColorCallback callback = (DiaryActivity.SelectColorCallback) this.first;
        Dialog dialog = (androidx.appcompat.app.d_2) this.second;
        int requestCode = DiaryActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(callback, "$selectColorCallback");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        callback.onColorPicked(Color.parseColor(color));
        dialog.dismiss();
    }

    /**
     * Delegates with a zero first argument; the backoff table is read but not used.
     */
    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.b_2 handler = (com.google.firebase.remoteconfig.internal.b_2) this.first;
        Map params = (Map) this.second;
        int[] backoff = com.google.firebase.remoteconfig.internal.b_2.j;
        return handler.b(0L, task, params);
    }

    /**
     * The amount is turned into a string before being logged with its currency and ad unit.
     */
    @Override
    public final void logLoadError(PaidValue value) {
        NativeAd nativeAd = (NativeAd) this.first;
        String adUnitId = (String) this.second;
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        AdRevenueLogger.logAdRevenue("Native", adUnitId, value.currency,
                androidx.datastore.preferences.protobuf.e_2.d(new StringBuilder(), value.amount, ""), responseInfo);
    }
}
