/*
 * Loads a sticker bitmap by name and hands it to the StickerView on the view's message queue. A
 * sourceType of 1 reads it from the app's assets under image/sticker/; any other value goes
 * through ImageLoader.loadBitmap.
 */
package app.ui.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.belritro.diarybook.main.widget.sticker.StickerView;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;

import app.evlezo.AppContext;
import app.font.StickerRepository;

import callbacks.StickerLoadedTask;

import imageloader.ImageLoader;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public final class StickerLoadTask implements Runnable {
    public final StickerView sticker;
    public final int sourceType;
    public final String stickerName;

    public StickerLoadTask(StickerView stickerView, int i, String str) {
        this.sticker = stickerView;
        this.sourceType = i;
        this.stickerName = str;
    }

    @Override
    public final void run() {
        StickerView stickerView = this.sticker;
        stickerView.getClass();
        StickerRepository repository;
        synchronized (StickerRepository.class) {
            repository = StickerRepository.Companion.getInstance();
        }
        int i2 = this.sourceType;
        String str = this.stickerName;
        repository.getClass();
        Intrinsics.checkNotNullParameter(str, "stickerName");
        Bitmap bitmap = null;
        try {
            if (1 == i2) {
                // try-with-resources closes the asset stream even if decoding throws.
                try (InputStream open = AppContext.context.getAssets().open("image/sticker/".concat(str))) {
                    bitmap = BitmapFactory.decodeStream(open);
                }
            } else {
                bitmap = ImageLoader.loadBitmap(str);
            }
        } catch (Exception e) {
            ExceptionReport.reportException(e);
            e.printStackTrace();
        } catch (OutOfMemoryError e2) {
            ExceptionReport.reportException(e2);
            e2.printStackTrace();
            System.gc();
        }
        if (!(bitmap == null || bitmap.isRecycled())) {
            // Posting runs StickerLoadedTask on the thread that owns the view, so the view is
            // updated there rather than on the loading thread; a recycled bitmap is never sent.
            stickerView.post(new StickerLoadedTask(stickerView, i2, str, bitmap));
        }
    }
}
