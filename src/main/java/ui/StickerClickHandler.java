/*
 * Narrows StickerView's click listener to one method that receives the tapped StickerFrame.
 */
package ui;

import app.ui.sticker.StickerFrame;
import com.belritro.diarybook.main.widget.sticker.StickerView;

/** Told when a sticker of a StickerView is tapped (or its rotate handle is released). */
public interface StickerClickHandler extends StickerView.OnStickerClickListener {
    void onStickerClick(StickerFrame sticker);
}
