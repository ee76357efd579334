/*
 * Binds diary entries to list rows. convert casts each item to DiaryWithMedia and fills the
 * data-binding layout in a fixed order: title and content with case-insensitive keyword
 * highlighting, where the content is cut to a snippet around the match; then the date with an
 * optional year header, the voice duration, the mood icon, up to four media thumbnails, the
 * entry's own style and an optional native ad. Styles come from itemStyles, which cacheItemStyle
 * fills from the entry's JSON under an adapter-position key. convert reads that same key, so
 * cacheItemStyle must run for a position before the row is bound, or the row falls back to the
 * default style. keyword and nativeAd are set from outside and read on every bind.
 */
package app.home

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.v_2
import androidx.databinding.DataBindingUtil
import androidx.window.layout.ThemeUtils
import app.diary.listeners.DiaryAdapter
import app.font.MoodConfig
import app.font.SessionHolder
import app.stats.FeatureFlags
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.DiaryItemBinding
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import imageloader.ImageLoader
import density.DensityUtils
import com.google.android.gms.ads.nativead.NativeAd as ResponseHolder
import diary.model.DiaryBgModel
import diary.model.EditTextStyleConfig
import util.FileUtils2
import json.JsonUtils
import app.display.ScreenUtils2
import app.tag.DiaryWithMedia
import richtext.spans.SizeSpan
import java.util.Locale

/**
 * pageType picks the date layout: the value "calendar" shows the full date format, and any other
 * value hides the year in each row and shows it once per block of same-year rows.
 */
open class DiaryListAdapter(private val pageType: String) : DiaryAdapter(R.layout.dn, null) {

    //缓存item样式，bg、字体
    private val itemStyles = SparseArray<ItemStyleModel>()
    /**
     * Search term to highlight. Null or empty turns highlighting off and leaves the full title and
     * content.
     */
    var keyword: String? = null
    /**
     * When non-null, this ad is shown inside every row whose entry sortKey equals that of the
     * first data item.
     */
    var nativeAd: ResponseHolder? = null

    /**
     * Rows are reused, so each section below sets or resets every view it touches, so that state
     * from an earlier bind is not carried over. If the item view has no binding and cannot be
     * bound, the row is left as it was.
     */
    override fun convert(holder: BaseViewHolder, item: Any) {
        val diaryWithMedia = item as DiaryWithMedia
        val binding = DataBindingUtil.getBinding<DiaryItemBinding>(holder.itemView)
            ?: DataBindingUtil.bind<DiaryItemBinding>(holder.itemView)
        if (binding == null) {
            return
        }
        binding.bindDiaryWithMedia(diaryWithMedia)

        val titleSS = SpannableString(diaryWithMedia.entry.title)
        var contentSS = SpannableString(diaryWithMedia.entry.content)


        // Matching is case-insensitive because both sides are lowercased with the default locale.
        // Only the first occurrence in the title and in the content is highlighted.
        if (!keyword.isNullOrEmpty()) {
            val title = diaryWithMedia.entry.title.lowercase(Locale.getDefault())
            val keyword = this.keyword!!.lowercase(Locale.getDefault())
            val start = title.indexOf(keyword)
            if (start >= 0) {
                val end = start + this.keyword!!.length
                titleSS.setSpan(ForegroundColorSpan(FeatureFlags.highlightColor()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            val content = diaryWithMedia.entry.content.lowercase(Locale.getDefault())
            val keyword2 = this.keyword!!.lowercase(Locale.getDefault())
            val keywordPos = content.indexOf(keyword2)
            // In the content, the text is also cut to a window around the match, so the
            // highlighted word lands in the visible lines and not somewhere further down.
            if (keywordPos >= 0) {
                //匹配内容也进行裁剪
                var contentText: String = diaryWithMedia.entry.content

                //1.得到屏幕可容纳的文字个数
                val textSize = 15f
                // The average character width at 15sp is taken from the whole content. The content
                // holds at least the keyword here, so its length is nonzero. Dividing the usable
                // width (screen width minus 50dp) by that average gives the characters per line.
                // Three lines' worth is split in half on each side of the match. For example,
                // 930px usable at 30px per character gives 31 per line, 93 in total, and intersect
                // 46.
                val paint = Paint()
                paint.textSize = DensityUtils.spToPx(textSize).toFloat()
                val contentTextWidth = paint.measureText(diaryWithMedia.entry.content)
                val averageWidth: Float = contentTextWidth / diaryWithMedia.entry.content.length

                val maxTextContentWidth = ScreenUtils2.screenWidth() - DensityUtils.dpToPx(50f)
                val theNavTextMaxNum = maxTextContentWidth / averageWidth
                val theNavTextMaxNumInt: Int = (theNavTextMaxNum * 3).toInt()
                val intersect = theNavTextMaxNumInt / 2

                //2.对文字进行截断，选取
                if (this.keyword == null) {
                    contentText = ""
                } else {
                    // The window is clamped to the content bounds. For example, with keywordPos
                    // 100, a keyword of length 4 and intersect 46, the snippet covers 54 to 150,
                    // and on content of length 120 it ends at 120. With keywordPos 10 it starts at
                    // 0.
                    var interceptBeginPos = keywordPos - intersect
                    if (interceptBeginPos < 0) {
                        interceptBeginPos = 0
                    }
                    var interceptEndPos = keywordPos + this.keyword!!.length + intersect
                    if (interceptEndPos > diaryWithMedia.entry.content.length) {
                        interceptEndPos = diaryWithMedia.entry.content.length
                    }
                    contentText = diaryWithMedia.entry.content.substring(interceptBeginPos, keywordPos) + diaryWithMedia.entry.content.substring(
                        keywordPos,
                        interceptEndPos,
                    )
                }
                // The keyword is searched for again in the snippet because cutting moved its
                // offset. In the example above it moves from 100 to 46.
                val content2 = contentText.lowercase(Locale.getDefault())
                val start2 = content2.indexOf(this.keyword!!.lowercase(Locale.getDefault()))

                contentSS = SpannableString(contentText)
                contentSS.setSpan(ForegroundColorSpan(FeatureFlags.highlightColor()), start2, start2 + this.keyword!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        binding.diaryTitleText.text = titleSS
        binding.diaryContentText.text = contentSS

        //日记的时间
        run {
            var timeText = ""

            if ("calendar" == pageType) {
                timeText = SessionHolder.getDateFormat()
            } else {
                // Hidden first, because a reused row may have shown the year of a different block.
                binding.diaryTimeYear.setVisibility(View.GONE)
                // The header row is subtracted and the result is clamped into the data range, so
                // the lookups below stay valid for stale or out-of-range adapter positions.
                var currentIndex = holder.bindingAdapterPosition - (if (hasHeader()) 1 else 0)
                if (currentIndex < 0) {
                    currentIndex = 0
                } else if (currentIndex >= data.size) {
                    currentIndex = data.size - 1
                }

                // For the first row, preIndex is 0 and the row is compared with itself. The
                // currentIndex == 0 test below is what makes the first row show its year anyway.
                val preIndex = (currentIndex - 1).coerceAtLeast(0)
                val preData = getItem(preIndex) as DiaryWithMedia

                val curYear: Int = v_2.getYear(diaryWithMedia.entry.date)
                val preYear: Int = v_2.getYear(preData.entry.date)
                // A year label opens each block. The first row gets no top margin, and later
                // blocks get 5dp. For rows from year A, A, B, only rows 0 and 2 show a label.
                if (currentIndex == 0 || curYear != preYear) {
                    //显示block的年份
                    binding.diaryTimeYear.setVisibility(View.VISIBLE)
                    binding.diaryTimeYear.setText(curYear.toString())
                    val timeLayoutParams: ViewGroup.LayoutParams = binding.diaryTimeYear.getLayoutParams()
                    val timeLayoutParams2: LinearLayout.LayoutParams = timeLayoutParams as LinearLayout.LayoutParams
                    timeLayoutParams2.topMargin = if (currentIndex == 0) 0 else DensityUtils.dpToPx(5f)
                }

                // The year is removed from the format because the block header already shows it.
                timeText = SessionHolder.getDateFormat().replace(" yyyy", "")
            }

            val timeTextTls: String = v_2.formatDate(timeText, diaryWithMedia.entry.date)
            // The first two characters are enlarged to 22sp. If the formatted text is shorter than
            // two characters, setSpan throws; the error is reported and the text is shown without
            // the span.
            try {
                val ss = SpannableString(timeTextTls)
                ss.setSpan(SizeSpan(DensityUtils.spToPx(22f)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.diaryDate.text = ss
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                binding.diaryDate.text = timeTextTls
            }
        }

        //日记的语音
        var audioDuration = 0L
        // Only the first media of type 3 counts, and its duration decides whether the voice row is
        // visible.
        for (media in diaryWithMedia.media) {
            if (media.mediaType == 3) {
                audioDuration = media.duration
                break
            }
        }

        binding.diaryVoiceLayout.visibility = if (audioDuration > 0) View.VISIBLE else View.GONE
        if (audioDuration > 0) {
            // Integer division by 1000 drops the remainder, so 65400 is passed as 65.
            binding.voiceDuration.text = v_2.formatDuration(context, audioDuration / 1000)
        }

        //日记的心情
        val moodInfo = MoodConfig.getInstance().getMoods().firstOrNull {
            it.id == diaryWithMedia.entry.moodId
        }
        binding.diaryMood.setImageResource(moodInfo?.iconRes ?: 0)
        binding.diaryMood.setColorFilter(v_2.withAlpha(moodInfo?.color ?: 0))

        //缩略图
        val mediaList = diaryWithMedia.media.filter {
            it.isImage || it.isVideo
        }
        if (mediaList.isEmpty()) {
            binding.imageLayout.visibility = View.GONE
        } else {
            binding.imageLayout.visibility = View.VISIBLE
            binding.itemDiaryImage1.root.visibility = View.GONE
            binding.itemDiaryImage2.root.visibility = View.GONE
            binding.itemDiaryImage3.root.visibility = View.GONE
            binding.itemDiaryImage4.root.visibility = View.GONE
            // The thumbnails are ordered by DiaryKeySelector and then by DiaryDateSelector. Only
            // the first four in this order are displayed.
            val images = mediaList.sortedWith(compareBy(DiaryKeySelector, DiaryDateSelector))
            if (images.size == 1) {
                binding.itemDiaryImage1.root.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(context,images[0].url,0,null,null,binding.itemDiaryImage1.mediaImage)
                binding.itemDiaryImage1.mediaVideoMarkImage.visibility = if (images[0].isVideo) View.VISIBLE else View.GONE
            } else if (images.size == 2) {
                binding.itemDiaryImage1.root.visibility = View.VISIBLE
                binding.itemDiaryImage2.root.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(context,images[0].url,0,null,null,binding.itemDiaryImage1.mediaImage)
                binding.itemDiaryImage1.mediaVideoMarkImage.visibility = if (images[0].isVideo) View.VISIBLE else View.GONE
                ImageLoader.getInstance().loadImage(context,images[1].url,0,null,null,binding.itemDiaryImage2.mediaImage)
                binding.itemDiaryImage2.mediaVideoMarkImage.visibility = if (images[1].isVideo) View.VISIBLE else View.GONE
            } else if (images.size == 3) {
                binding.itemDiaryImage1.root.visibility = View.VISIBLE
                binding.itemDiaryImage2.root.visibility = View.VISIBLE
                binding.itemDiaryImage3.root.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(context,images[0].url,0,null,null,binding.itemDiaryImage1.mediaImage)
                binding.itemDiaryImage1.mediaVideoMarkImage.visibility = if (images[0].isVideo) View.VISIBLE else View.GONE
                ImageLoader.getInstance().loadImage(context,images[1].url,0,null,null,binding.itemDiaryImage2.mediaImage)
                binding.itemDiaryImage2.mediaVideoMarkImage.visibility = if (images[1].isVideo) View.VISIBLE else View.GONE
                ImageLoader.getInstance().loadImage(context,images[2].url,0,null,null,binding.itemDiaryImage3.mediaImage)
                binding.itemDiaryImage3.mediaVideoMarkImage.visibility = if (images[2].isVideo) View.VISIBLE else View.GONE
            } else {
                binding.itemDiaryImage1.root.visibility = View.VISIBLE
                binding.itemDiaryImage2.root.visibility = View.VISIBLE
                binding.itemDiaryImage3.root.visibility = View.VISIBLE
                binding.itemDiaryImage4.root.visibility = View.VISIBLE
                ImageLoader.getInstance().loadImage(context,images[0].url,0,null,null,binding.itemDiaryImage1.mediaImage)
                binding.itemDiaryImage1.mediaVideoMarkImage.visibility = if (images[0].isVideo) View.VISIBLE else View.GONE
                ImageLoader.getInstance().loadImage(context,images[1].url,0,null,null,binding.itemDiaryImage2.mediaImage)
                binding.itemDiaryImage2.mediaVideoMarkImage.visibility = if (images[1].isVideo) View.VISIBLE else View.GONE
                ImageLoader.getInstance().loadImage(context,images[2].url,0,null,null,binding.itemDiaryImage3.mediaImage)
                binding.itemDiaryImage3.mediaVideoMarkImage.visibility = if (images[2].isVideo) View.VISIBLE else View.GONE
                ImageLoader.getInstance().loadImage(context,images[3].url,0,null,null,binding.itemDiaryImage4.mediaImage)
                binding.itemDiaryImage4.mediaVideoMarkImage.visibility = if (images[3].isVideo) View.VISIBLE else View.GONE

                //展示+n
                if (images.size > 4) {
                    binding.itemDiaryImage4.mediaImageMask.visibility = View.VISIBLE
                    binding.itemDiaryImage4.mediaImageCount.visibility = View.VISIBLE
                    binding.itemDiaryImage4.mediaImageCount.text = "+" + (images.size - 4)
                } else {
                    binding.itemDiaryImage4.mediaImageMask.visibility = View.GONE
                    binding.itemDiaryImage4.mediaImageCount.visibility = View.GONE
                }
            }
        }

        //日记样式
        val layoutAdapterPosition: Int = holder.layoutPosition - (if (hasHeader()) 1 else 0)
        var itemStyleModel: ItemStyleModel? = null
        try {
            itemStyleModel = itemStyles[layoutAdapterPosition]
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
        }
        var time1 = 0L
        // A custom style applies only when the session setting allows it and a cached style exists
        // for this row.
        if (SessionHolder.isDiaryStyleEnabled() && itemStyleModel != null) {
            time1 = System.currentTimeMillis()
            binding.diaryDate.setTypeface(itemStyleModel.typeface, Typeface.BOLD)
            binding.diaryTitleText.setTypeface(itemStyleModel.typeface, Typeface.BOLD)
            binding.diaryContentText.typeface = itemStyleModel.typeface
            time1 = System.currentTimeMillis()
            // A missing background model or a type of 0 or less means no custom background: the
            // background image is hidden and the theme colors are used, but the cached typeface
            // still applies.
            if ((itemStyleModel.diaryBgModel?.type ?: 0) <= 0) {
                binding.diaryCardView.cardBgImageView.visibility = View.GONE
                //默认背景
                binding.diaryCardView.setCardBackgroundColor(ThemeUtils.getAttrColor(context, R.attr.a53, v_2.getAppColor(R.color.br)))
                binding.diaryDate.setTextColor(ThemeUtils.getAttrColor(context, R.attr.a5b, v_2.getAppColor(R.color.dr)))
                binding.diaryTitleText.setTextColor(ThemeUtils.getAttrColor(context, R.attr.a5b, v_2.getAppColor(R.color.dr)))
                binding.diaryContentText.setTextColor(ThemeUtils.getAttrColor(context, R.attr.a5b, v_2.getAppColor(R.color.dr)))
                time1 = System.currentTimeMillis()
            } else {
                // A custom background shows the image view over the theme card color and takes the
                // text color from the entry's style config.
                binding.diaryDate.setTextColor(itemStyleModel.textStyleConfig.getColor())
                binding.diaryTitleText.setTextColor(itemStyleModel.textStyleConfig.getColor())
                binding.diaryContentText.setTextColor(itemStyleModel.textStyleConfig.getColor())
                binding.diaryCardView.setCardBackgroundColor(ThemeUtils.getAttrColor(context, R.attr.a53, v_2.getAppColor(R.color.br)))
                binding.diaryCardView.cardBgImageView.visibility = View.VISIBLE
                time1 = System.currentTimeMillis()
                // A stored image path is used only if it is non-empty and resolves to a file that
                // exists. Otherwise the background falls back to colors or a bundled asset.
                val hasImg = itemStyleModel.diaryBgModel?.imagePath.isNullOrEmpty() == false && FileUtils2.uriToFile(Uri.parse(itemStyleModel.diaryBgModel?.imagePath ?: ""))?.exists() == true
                if (hasImg) {
                    Glide.with(context).load(itemStyleModel.diaryBgModel!!.imagePath)
                        .into(binding.diaryCardView.cardBgImageView)
                } else {
                    //背景图片
                    if (!itemStyleModel.diaryBgModel?.colors.isNullOrEmpty()) {
                        // colors is a single color string or a comma-separated list, and each
                        // element is parsed with Color.parseColor. One color gives a flat
                        // ColorDrawable and two or more give a gradient. "tr2bl" runs the gradient
                        // top-right to bottom-left, and any other orientation value runs it
                        // top-left to bottom-right.
                        val colorList = arrayListOf<String>()
                        if (itemStyleModel.diaryBgModel?.colors!!.contains(",")) {
                            colorList.addAll(itemStyleModel.diaryBgModel?.colors!!.split(","))
                        } else {
                            colorList.add(itemStyleModel.diaryBgModel?.colors!!)
                        }

                        val colors = IntArray(colorList.size)
                        colorList.forEachIndexed { index, s ->
                            colors[index] = Color.parseColor(s)
                        }
                        var gradientDrawable: Drawable? = null
                        if (colorList.size == 1) {
                            gradientDrawable = ColorDrawable(colors[0])
                        } else {
                            val colorOrientation = if (itemStyleModel.diaryBgModel?.orientation == "tl2br") {
                                GradientDrawable.Orientation.TL_BR
                            } else if (itemStyleModel.diaryBgModel?.orientation == "tr2bl") {
                                GradientDrawable.Orientation.TR_BL
                            } else {
                                GradientDrawable.Orientation.TL_BR
                            }
                            gradientDrawable = GradientDrawable(colorOrientation, colors)
                        }
                        binding.diaryCardView.cardBgImageView.setImageDrawable(gradientDrawable)
                    } else {
                        // With neither a usable image nor colors, the background is loaded from
                        // the app assets through Glide's android_asset file URL.
                        Glide.with(context).load("file:///android_asset/${itemStyleModel.diaryBgModel?.assetPath}")
                            .into(binding.diaryCardView.cardBgImageView)
                    }
                }

                time1 = System.currentTimeMillis()
            }
            time1 = System.currentTimeMillis()
        } else {
            // Default style. setTextAppearance runs before setTextColor because a text appearance
            // can set its own color, and the theme color must win. It also replaces a typeface
            // left by a styled bind.
            binding.diaryCardView.cardBgImageView.visibility = View.GONE
            //默认背景
            binding.diaryCardView.setCardBackgroundColor(ThemeUtils.getAttrColor(context, R.attr.a53, v_2.getAppColor(R.color.br)))
            binding.diaryDate.setTextAppearance(R.style.pd)
            binding.diaryTitleText.setTextAppearance(R.style.pc)
            binding.diaryContentText.setTextAppearance(R.style.p7)
            binding.diaryDate.setTextColor(ThemeUtils.getAttrColor(context, R.attr.a5b, v_2.getAppColor(R.color.dr)))
            binding.diaryTitleText.setTextColor(ThemeUtils.getAttrColor(context, R.attr.a5b, v_2.getAppColor(R.color.dr)))
            binding.diaryContentText.setTextColor(ThemeUtils.getAttrColor(context, R.attr.a5b, v_2.getAppColor(R.color.dr)))
        }

        //native ad
        val nativePosition = 0
        // The ad shows only where this entry's sortKey equals that of data[0], so normally on the
        // first entry.
        if (nativeAd != null && data.isNotEmpty() && (data[nativePosition] as DiaryWithMedia).entry.sortKey == diaryWithMedia.entry.sortKey) {
            binding.adContentLayout.setVisibility(View.VISIBLE)
            binding.ad2Layout.root.setVisibility(View.VISIBLE)
            binding.adLayout.root.setVisibility(View.GONE)
            // The asset views are registered with the NativeAdView and filled before setNativeAd
            // is called last, so that the ad view is given the views it should track.
            binding.ad2Layout.nativeAdView.setHeadlineView(binding.ad2Layout.primary)
            binding.ad2Layout.nativeAdView.setBodyView(binding.ad2Layout.secondary)
            binding.ad2Layout.nativeAdView.setIconView(binding.ad2Layout.adLogo)
            binding.ad2Layout.nativeAdView.setCallToActionView(binding.ad2Layout.cta)
            binding.ad2Layout.primary.text = (nativeAd!!.headline)
            binding.ad2Layout.secondary.text = (nativeAd!!.body)
            // An ad without call-to-action text hides the button rather than showing it empty.
            if (nativeAd!!.callToAction.isNullOrEmpty()) {
                binding.ad2Layout.cta.visibility = View.GONE
            } else {
                binding.ad2Layout.cta.visibility = View.VISIBLE
                binding.ad2Layout.tvCta.text = nativeAd!!.callToAction
            }

            binding.ad2Layout.adLogo.scaleType = ImageView.ScaleType.CENTER_CROP
            // The ad icon's drawable is used when present. Otherwise the icon is loaded from its
            // URI, and with neither, the logo view is left as it is.
            val iconDrawable: Drawable? = nativeAd?.icon?.drawable
            if (iconDrawable == null) {
                val uri: Uri? = nativeAd?.icon?.uri
                if (uri != null) {
                    ImageLoader.getInstance().loadImage(
                        binding.ad2Layout.adLogo.context,
                        uri.toString(),
                        0,null,null,
                        binding.ad2Layout.adLogo
                    )
                }
            } else {
                binding.ad2Layout.adLogo.setImageDrawable(nativeAd?.icon?.drawable)
            }

            binding.ad2Layout.nativeAdView.setNativeAd(nativeAd!!)
        } else {
            binding.adContentLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Parses the entry's background and text-style JSON once and caches the result under
     * layoutAdapterPosition, so convert doesn't parse JSON on every bind. An empty backgroundJson
     * stores a null background, which convert treats as the default background. Negative positions
     * are ignored, and a later call for the same position replaces the earlier entry.
     */
    fun cacheItemStyle(layoutAdapterPosition: Int, item: DiaryWithMedia) {
        val diaryBgModel: DiaryBgModel? = if (item.entry.backgroundJson.isEmpty()) {
            null
        } else {
            JsonUtils.fromJson(DiaryBgModel::class.java, item.entry.backgroundJson)
        }

        // fromJson is an extension declared in EditTextStyleConfig's scope, so it is called inside
        // with(EditTextStyleConfig). The font fields of the resulting config are resolved into a
        // Typeface here, once.
        val styleConfig = with(EditTextStyleConfig) { item.entry.textStyleJson.fromJson() }
        val ti: Typeface = EditTextStyleConfig.resolveTypeface(styleConfig.textFont, styleConfig.textFontName)
        if (layoutAdapterPosition >= 0) {
            try {
                itemStyles.put(layoutAdapterPosition, ItemStyleModel(ti, diaryBgModel, styleConfig))
            } catch (e: Exception) {
                ExceptionReport.reportException(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Everything convert needs to style a row: the resolved typeface, the optional background
     * description and the text style whose color is used when a custom background is set.
     */
    data class ItemStyleModel(val typeface: Typeface, val diaryBgModel: DiaryBgModel?, val textStyleConfig: EditTextStyleConfig)
}
