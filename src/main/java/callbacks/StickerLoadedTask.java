/*
 * Built with the loaded bitmap and the view, then run on the UI thread. run wraps the bitmap in a
 * new StickerFrame, sizes and centres it, adds it to the view's bank under a fresh id and makes it
 * current.
 */
package callbacks;

import android.graphics.Bitmap;

import com.belritro.diarybook.main.widget.sticker.StickerView;

import app.ui.sticker.StickerFrame;

/**
 * Runs on the UI thread once a sticker bitmap has loaded: the sticker is placed in the middle of the
 * view, a third of the view's width wide (keeping the bitmap's proportions), selected and drawn.
 */
public final class StickerLoadedTask implements Runnable {
    public final StickerView stickerView;
    public final int sourceType;
    public final String stickerName;
    public final Bitmap bitmap;

    public StickerLoadedTask(StickerView stickerView, int sourceType, String stickerName, Bitmap bitmap) {
        this.stickerView = stickerView;
        this.sourceType = sourceType;
        this.stickerName = stickerName;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap.isRecycled()) {
            return;
        }
        StickerFrame frame = new StickerFrame(stickerView.getContext());
        frame.type = sourceType;
        frame.name = stickerName;
        frame.bitmap = bitmap;
        int width = Math.max(stickerView.getWidth() / 3, 1);
        // Height keeps the aspect ratio with integer maths: a 900-wide view gives width 300, and a
        // 200x100 bitmap then gives height 300*100/200 = 150.
        int height = bitmap.getWidth() > 0 ? width * bitmap.getHeight() / bitmap.getWidth() : width;
        // Clamping at 0 keeps a sticker larger than the view at the top-left corner instead of off
        // the left or top edge.
        int left = Math.max((stickerView.getWidth() - width) / 2, 0);
        int top = Math.max((stickerView.getHeight() - height) / 2, 0);
        frame.init(bitmap, left, top, width, height);
        int id = 1;
        // The new id is one past the largest key, or 1 when the bank is empty, so it never
        // collides with an existing entry.
        for (Integer key : stickerView.bank.keySet()) {
            id = Math.max(id, key + 1);
        }
        stickerView.bank.put(id, frame);
        stickerView.currentSticker = frame;
        stickerView.selectedId = id;
        stickerView.invalidate();
    }
}
