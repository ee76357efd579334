/*
 * Fills a diary page background, mostly through the view's background rather than its image.
 * loadImage and loadAssetImage take one of two routes. They either decode a local file or asset
 * into a tiled BitmapDrawable set as the background, or hand a URL to the shared ImageLoader,
 * creating the holder and a Glide-based loader lazily. setGradientBackground builds a solid or
 * gradient drawable from comma-separated colour strings, and setTileImageColor sets a plain
 * colour. The local and colour paths clear the image bitmap so only the background shows.
 */
package com.belritro.diarybook.main.widget.diary

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.activity.v_2
import androidx.appcompat.widget.AppCompatImageView
import com.belritro.diary.journal.R
import com.belritro.zandroid.imageglide.GlideLoader
import imageloader.ImageLoader
import imageloader.ImageLoaderHolder
import fileutil.FileUtils2

/**
 * 日记背景
 */
class DiaryBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        // Applies to images the loader puts into this view; background drawables ignore scaleType.
        scaleType = ImageView.ScaleType.CENTER_CROP
    }

    /**
     * 加载背景图片
     */
    fun loadImage(bgImageUri: String, isLocal: Boolean) {
        // A placeholder colour. The local branch replaces it with the tiled bitmap, and the remote
        // branch leaves it behind the loaded image.
        this.setBackgroundColor(v_2.getAppColor(R.color.e9))
        if (isLocal) {
            setImageBitmap(null)
            // The string is parsed to a Uri and resolved to a file path by FileUtils2. If
            // decodeFile cannot read the file it returns null, and the drawable has no bitmap.
            val bd = BitmapDrawable(
                context.resources, BitmapFactory.decodeFile(
                    FileUtils2.resolveUri(Uri.parse(bgImageUri)).path
                )
            )
            // REPEAT on both axes tiles the bitmap at its own size across the view instead of
            // stretching it.
            bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            this.background = bd
        } else {//网络图片处理
            // The holder and its loader are created once and then shared with every later call.
            if (ImageLoaderHolder.instance == null) {
                ImageLoaderHolder.instance = ImageLoaderHolder()
            }
            val holder = ImageLoaderHolder.instance!!
            if (holder.loader == null) {
                // If reflective creation fails, the exception is only printed and loader stays
                // null. The `?.` below then skips loading, leaving the placeholder colour.
                try {
                    holder.loader = GlideLoader::class.java.newInstance() as ImageLoader
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            holder.loader?.loadImage(context, bgImageUri, DEFAULT_FLAG, null, null, this)
        }
    }

    companion object {
        /**
         * Passed unchanged as the loader's flag argument by both remote paths.
         */
        const val DEFAULT_FLAG = 0
    }

    fun setGradientBackground(gradientOrientation: String, gradientColorsStr: String) {
        // An empty string leaves the current background untouched.
        if (gradientColorsStr.isEmpty()) {
            return
        }
        val gradientColors = ArrayList<String>()
        // "#FF0000,#00FF00" yields two entries, and a string without a comma yields one. Entries
        // are not trimmed, and Color.parseColor throws IllegalArgumentException on any string it
        // cannot parse.
        if (gradientColorsStr.indexOf(",") != -1) {
            gradientColors.addAll(
                gradientColorsStr.split(",")
            )
        } else {
            gradientColors.add(gradientColorsStr)
        }

        val colorArr = IntArray(gradientColors.size)
        var index = 0
        for (str in gradientColors) {
            colorArr[index++] = Color.parseColor(str)//转换成Color类型
        }
        // Only "tl2br" and "tr2bl" are recognised; any other value falls back to TL_BR.
        val mOrientation = when (gradientOrientation) {
            "tl2br" -> GradientDrawable.Orientation.TL_BR

            "tr2bl" -> GradientDrawable.Orientation.TR_BL

            else -> GradientDrawable.Orientation.TL_BR
        }
        // A single colour yields a solid ColorDrawable, and the orientation is ignored.
        val gradientDrawable: Drawable = if (gradientColors.size == 1) {
            ColorDrawable(colorArr[0])
        } else {
            GradientDrawable(
                mOrientation, colorArr //设置颜色数组
            )
        }
        setImageBitmap(null)
        this.background = gradientDrawable
    }

    fun loadAssetImage(assetsImageName: String, isLocal: Boolean) {
        this.setBackgroundColor(v_2.getAppColor(R.color.e9))
        if (isLocal) {
            setImageBitmap(null)
            // assets.open throws an IOException when no asset has that name.
            val bd = BitmapDrawable(
                context.resources, BitmapFactory.decodeStream(
                    context.assets
                        .open(assetsImageName)
                )
            )
            bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            this.background = bd
        } else {
            if (ImageLoaderHolder.instance == null) {
                ImageLoaderHolder.instance = ImageLoaderHolder()
            }
            val holder = ImageLoaderHolder.instance!!
            if (holder.loader == null) {
                try {
                    holder.loader = GlideLoader::class.java.newInstance() as ImageLoader
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            holder.loader?.loadImage(context, "file:///android_asset/$assetsImageName", DEFAULT_FLAG, null, null, this)
        }
    }

    /**
     * Replaces any image or tiled background with a flat colour.
     */
    fun setTileImageColor(color: Int) {
        setImageBitmap(null)
        setBackgroundColor(color)
    }
}
