/*
 * Shows bundled sticker images in square cells, each a quarter of the screen width, loading every
 * cell through one shared image loader. Each item must be an asset path string relative to the
 * sticker folder.
 */
package app.ui.handlers

import android.view.ViewGroup
import android.widget.ImageView
import app.font.StickerRepository
import app.diary.listeners.DiaryAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belritro.diary.journal.R
import com.belritro.zandroid.imageglide.GlideLoader
import density.DensityUtils
import imageloader.ImageLoader
import imageloader.ImageLoaderHolder
import app.display.ScreenUtils2

class StickerAdapter : DiaryAdapter(R.layout.dw, null) {

    override fun convert(baseViewHolder: BaseViewHolder, item: Any) {
        val assetPath = item as String
        val itemView = baseViewHolder.itemView as ImageView

        // Paths containing basic or animal get 15dp padding on every side; all others get 10dp.
        val padding: Int =
            if (assetPath.contains("basic"))
                DensityUtils.dp2px(15f)
            else if (assetPath.contains("animal"))
                DensityUtils.dp2px(15f)
            else
                DensityUtils.dp2px(10f)

        itemView.setPadding(padding, padding, padding, padding)

        val context = this.context
        StickerRepository.getInstance()
        // Stickers are bundled under assets/image/sticker/
        val url = "file:///android_asset/" + "image/sticker/" + assetPath

        // Creates the shared image loader on first use
        if (ImageLoaderHolder.instance == null) {
            ImageLoaderHolder.instance = ImageLoaderHolder()
        }
        val imageLoaderHolder = ImageLoaderHolder.instance!!
        // The loader is built by reflection once; if that throws, the error is printed and the
        // loader stays null, so this bind shows no image and the next bind tries again.
        if (imageLoaderHolder.loader == null) {
            try {
                imageLoaderHolder.loader = GlideLoader::class.java.newInstance() as ImageLoader
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        imageLoaderHolder.loader?.loadImage(context, url, 0, null, null, itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)

        // Integer division, so a 1080px-wide screen gives 270px cells.
        val itemSize: Int = ScreenUtils2.getScreenWidth() / 4

        holder.itemView.layoutParams = ViewGroup.LayoutParams(itemSize, itemSize)

        return holder
    }

}
