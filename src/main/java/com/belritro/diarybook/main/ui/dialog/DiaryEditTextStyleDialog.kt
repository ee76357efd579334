/*
 * Bottom-sheet dialog that edits one text style (alignment, size, colour and font) and holds the
 * result in the shared editStyle. onViewCreated wires the buttons, builds a row of colour circles
 * and a three-column font grid, then replays the stored editStyle through selectFont and
 * performClick. Every edit, whether restored or made by the user, writes into editStyle and then
 * calls fontChangeListener when one is set. editStyle must be assigned before the view is created,
 * because onViewCreated reads it only once to preselect the controls.
 */
package com.belritro.diarybook.main.ui.dialog

import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.v_2
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import app.backup2.EditorClickListener
import app.font.FontRegistry
import listener.ItemClickListener as FontClickListener
import app.ui.handlers.ColorViewClickListener
import app.ui.handlers.GridSpacingItemDecoration
import app.ui.handlers.ItemClickListener
import app.ui.handlers.ViewActionClickListener
import density.DensityUtils
import settings.AppSettings
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.TextStyleBinding
import com.belritro.diarybook.main.widget.CircleColorView
import com.belritro.zandroid.commonwidget.RoundImageView
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport
import model.ColorModel
import diary.model.EditTextStyleConfig
import diary.model.FontEntry
import json.JsonUtils
import app.display.ScreenUtils2

class DiaryEditTextStyleDialog : BaseBottomDialog(), View.OnClickListener {

    /**
     * Assigned only in getContentView. onClick, selectFont and onViewCreated all read it, so it
     * must be set before any of them runs.
     */
    lateinit var mDataBinding: TextStyleBinding

    /**
     * Callbacks that fire as the style changes. Alignment arrives as 0, 1 or 2. Size arrives
     * either as a preset level from 0 to 4 or as a point size from 10 to 30 from the
     * smaller/bigger buttons.
     */
    interface FontChangeListener {
        fun onFontSelected(textFont: Int, fontName: String)
        fun onFontNameChanged(fontName: String)
        fun onAlignChanged(align: Int)
        fun onFontSizeChanged(size: Int)
    }

    /**
     * Optional. Every notify site checks it for null first, so the dialog works without a
     * listener.
     */
    var fontChangeListener: FontChangeListener? = null

    /**
     * The working style that all controls read and write. It is read to restore the UI when the
     * view is created and is updated in place on every change.
     */
    var editStyle: EditTextStyleConfig = EditTextStyleConfig()

    /**
     * Takes a fixed share of the screen height. For example, a 2200 px screen gives 2200 / 2.2 =
     * 1000 px.
     */
    override fun getContentHeight(): Int = (ScreenUtils2.screenHeight() / 2.2f).toInt()

    /**
     * Inflates the layout without attaching it to a parent and keeps the binding for the other
     * members to use.
     */
    override fun getContentView(): View {
        mDataBinding =
            DataBindingUtil.inflate<TextStyleBinding>(layoutInflater, R.layout.bx, null, false, null)
        return mDataBinding.root
    }

    /**
     * Marks the item at index as the only selected font and copies its textFont and fontName into
     * editStyle. It then notifies the listener and redraws the whole list. For example, index 4 is
     * the second registry font, so it gives textFont 3 with that font's name. An index outside the
     * adapter's data throws from get.
     */
    fun selectFont(index: Int) {
        val adapter: app.diary.listeners.DiaryAdapter = mDataBinding.textFontRecyclerView.adapter as app.diary.listeners.DiaryAdapter
        // The grid holds FontItem objects, so the cast assumes the list was filled by
        // onViewCreated.
        val selectedFont: FontItem = adapter.data.get(index) as FontItem
        editStyle.textFont = selectedFont.textFont
        editStyle.textFontName = selectedFont.fontName
        // All flags are cleared before one is set, so at most one item shows as selected.
        for (`object` in adapter.data) {
            val font = `object` as FontItem
            font.isSelected = false
        }
        selectedFont.isSelected = true
        if (fontChangeListener != null) {
            fontChangeListener!!.onFontSelected(selectedFont.textFont, selectedFont.fontName)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * textFont is 0, 1 or 2 for the built-in entries, which have empty names. It is 3 for registry
     * fonts, which are told apart only by fontName. isSelected is mutable so the same list can be
     * re-marked in place.
     */
    data class FontItem(val textFont: Int, val fontName: String,
    var isSelected: Boolean = false)


    override fun getTheme(): Int {
        return R.style.a4m
    }

    /**
     * Dispatches by view id. Each branch updates editStyle first and then tells the listener, so
     * the listener always sees the new value already stored.
     */
    override fun onClick(v: View) {
        val id: Int = v.id
        if (id == R.id.a58) {
            markSelected(v)
            // 左对齐
            editStyle.textAlign = DEFAULT_ALIGN
            if (fontChangeListener != null) {
                fontChangeListener!!.onAlignChanged(DEFAULT_ALIGN)
            }
        } else if (id == R.id.a57) {
            markSelected(v)
            // 居中对齐
            editStyle.textAlign = 1
            if (fontChangeListener != null) {
                fontChangeListener!!.onAlignChanged(1)
            }
        } else if (id == R.id.a59) {
            markSelected(v)
            // 右对齐
            editStyle.textAlign = 2
            if (fontChangeListener != null) {
                fontChangeListener!!.onAlignChanged(2)
            }
        } else if (id == R.id.a5g) {
            // h1
            markSelected(v)
            // H1 maps to level 4, while H2 to H5 map to levels 0 to 3. The when block at the end
            // of onViewCreated reverses this mapping and must stay in step with it.
            editStyle.textSize = 4
            if (fontChangeListener != null) {
                fontChangeListener!!.onFontSizeChanged(4)
            }
        } else if (id == R.id.a5h) {
            // h2
            markSelected(v)
            editStyle.textSize = 0
            if (fontChangeListener != null) {
                fontChangeListener!!.onFontSizeChanged(0)
            }
        } else if (id == R.id.a5i) {
            // h3
            markSelected(v)
            editStyle.textSize = 1
            if (fontChangeListener != null) {
                fontChangeListener!!.onFontSizeChanged(1)
            }
        } else if (id == R.id.a5j) {
            // h4
            markSelected(v)
            editStyle.textSize = 2
            if (fontChangeListener != null) {
                fontChangeListener!!.onFontSizeChanged(2)
            }
        } else if (id == R.id.a5k) {
            // h5
            markSelected(v)
            editStyle.textSize = 3
            if (fontChangeListener != null) {
                fontChangeListener!!.onFontSizeChanged(3)
            }
        } else if (id == R.id.a5n) {
            // 减小字号
            editStyle.textSize = EditTextStyleConfig.sizeForLevel(editStyle.textSize).toInt()
            // The line above passes the stored value through sizeForLevel and truncates the
            // result. The size is then lowered by one and held at 10 or above. For example, a
            // result of 16 gives 15, and a result of 10 gives 9, which is raised back to 10.
            editStyle.textSize = editStyle.textSize - 1
            if (editStyle.textSize < 10) {
                editStyle.textSize = 10
            }
            // Only the smaller and bigger buttons update this label. The preset buttons leave it
            // as it was.
            mDataBinding.textSizeFontSize.text = editStyle.textSize.toString()
            if (fontChangeListener != null) {
                fontChangeListener!!.onFontSizeChanged(editStyle.textSize)
            }
        } else if (id == R.id.a5e) {
            // 加大字号
            editStyle.textSize = EditTextStyleConfig.sizeForLevel(editStyle.textSize).toInt()
            editStyle.textSize = editStyle.textSize + 1
            // Mirror of the decrease branch with an upper limit. A result of 30 gives 31, which is
            // held back to 30.
            if (editStyle.textSize > 30) {
                editStyle.textSize = 30
            }
            mDataBinding.textSizeFontSize.text = editStyle.textSize.toString()
            if (fontChangeListener != null) {
                fontChangeListener!!.onFontSizeChanged(editStyle.textSize)
            }
        }
    }

    /**
     * Keeps the base class's view and sets the cancel and confirm flags and listeners on it before
     * returning it unchanged.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        showCancel = true
        showConfirm = true
        cancelListener =
            ItemClickListener(this, 1)
        confirmListener =
            ViewActionClickListener(this, 0)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handlers must be registered before the performClick calls at the end of this method.
        // Otherwise restoring the saved alignment and size would not run onClick.
        mDataBinding.textAlignLeft.setOnClickListener(this)
        mDataBinding.textAlignCenter.setOnClickListener(this)
        mDataBinding.textAlignRight.setOnClickListener(this)
        mDataBinding.textSizeH1.setOnClickListener(this)
        mDataBinding.textSizeH2.setOnClickListener(this)
        mDataBinding.textSizeH3.setOnClickListener(this)
        mDataBinding.textSizeH4.setOnClickListener(this)
        mDataBinding.textSizeH5.setOnClickListener(this)
        mDataBinding.textSizeSmallBtn.setOnClickListener(this)
        mDataBinding.textSizeBigBtn.setOnClickListener(this)

        // Stroke colour for a selected circle. The unselected stroke colour comes from the theme
        // further down.
        val selectStrokeColor: Int =
            v_2.getAppColor(R.color.bm)
        val strokeSize: Float =
            DensityUtils.dp2px(3.0f).toFloat()
        // 根据 默认 颜色选中对应的 圆点
        val size: Int = DensityUtils.dp2px(32.0f)
        // A 32 dp image with a corner radius of half its size, which makes it a circle. It is
        // added first, so it is the leftmost child of the colour row.
        val defaultColorImage = RoundImageView(context)
        defaultColorImage.setImageResource(R.drawable.ha)
        defaultColorImage.setRoundRadio(size / 2.0f)
        var param: ViewGroup.MarginLayoutParams =
            LinearLayout.LayoutParams(size, size)
        param.setMarginStart(
            DensityUtils.dp2px(16.0f)
        )
        // The default circle stays unselected unless both matching passes below find nothing.
        var selected = false

        val colorList: Array<ColorModel> = EditTextStyleConfig.getColorList()

        // First pass applies only when textColor is a hex string starting with "#". It compares
        // against each colorText, ignoring case.
        var result: ColorModel? = null
        for (colorModel in colorList) {
            if (editStyle.textColor.startsWith("#")) {
                if (colorModel.colorText.equals(editStyle.textColor, ignoreCase = true)) {
                    result = colorModel
                    break
                }
            }
        }
        // Second pass applies only when the first pass found nothing. A "#" value that matched no
        // colour skips the parse, so item stays null and the default is selected. A numeric value
        // such as "5" that equals a palette value leaves the default unselected.
        if (result == null) {
            var item: ColorModel? = null
            for (colorModel in colorList) {
                var aValue = -1
                if (!editStyle.textColor.startsWith("#")) {
                    try {
                        // A non-numeric string throws here and is reported. aValue then stays -1.
                        // The parse runs once per palette entry, so each failure is reported once
                        // per colour.
                        aValue = editStyle.textColor.toInt()
                    } catch (e: Exception) {
                        ExceptionReport.reportException(e)
                    }
                    if (colorModel.value == aValue) {
                        item = colorModel
                        break
                    }
                }
            }
            selected = item == null
        }
        defaultColorImage.setSelected(selected)
        mDataBinding.textColorLayout.addView(defaultColorImage, param)
        defaultColorImage.setOnClickListener(
            EditorClickListener(this, defaultColorImage, 1)
        )

        // 描边的颜色值。
        var strokeFetchedColor: Int = v_2.getAppColor(R.color.ab)
        // Reads the unselected stroke colour from a theme attribute. R.color.bq is used if the
        // attribute is unset, and R.color.ab is kept if there is no activity. recycle releases the
        // TypedArray once the value is read.
        val a: TypedArray? =
            activity?.getTheme()?.obtainStyledAttributes(intArrayOf(R.attr.a59))
        if (a != null) {
            strokeFetchedColor = a.getColor(0, v_2.getAppColor(R.color.bq))
            a.recycle()
        }
        // Adds one circle per palette colour, in list order, after the default image.
        for (colorModel in colorList) {
            val colorImage = CircleColorView(requireContext())
            colorImage.setMColor(
                EditTextStyleConfig.colorFromText(
                    colorModel.colorText
                ))
            colorImage.setStokeColor(strokeFetchedColor)
            colorImage.setStokeSelectedColor(selectStrokeColor)
            colorImage.setStokeWidth(strokeSize)

            if (editStyle.textColor.startsWith("#")) {
                // This hex comparison is exact, unlike the case-insensitive first pass.
                selected = colorModel.colorText == editStyle.textColor
            } else {
                var aValue: Int = -1
                try {
                    aValue = editStyle.textColor.toInt()
                } catch (e: Exception) {
                    ExceptionReport.reportException(e)
                }
                selected = colorModel.value == aValue

            }
            colorImage.setSelected(selected)
            // Each child gets its own LayoutParams object, because addView keeps the instance it
            // is given.
            param = LinearLayout.LayoutParams(size, size)
            param.setMarginStart(
                DensityUtils.dp2px(16.0f)
            )
            mDataBinding.textColorLayout.addView(colorImage, param)
            colorImage.setOnClickListener(
                ColorViewClickListener(this, colorImage, colorModel)
            )
        }

        // 文字字体解析方法
        val spacing: Int = DensityUtils.dp2px(5.0f)
        val recyclerView: RecyclerView = mDataBinding.textFontRecyclerView
        // The font grid has three columns.
        val layoutManager: GridLayoutManager = GridLayoutManager(getContext(), 3)
        recyclerView.layoutManager = layoutManager
        val adapter =
            FontStyleAdapter(this, spacing)
        // Removes any earlier decoration before adding one, so a repeated onViewCreated does not
        // stack the spacing.
        if (mDataBinding.textFontRecyclerView.itemDecorationCount > 0) {
            mDataBinding.textFontRecyclerView.removeItemDecorationAt(0)
        }
        mDataBinding.textFontRecyclerView.addItemDecoration(
            GridSpacingItemDecoration(spacing)
        )
        mDataBinding.textFontRecyclerView.setAdapter(adapter)

        // The three built-in items come first, so their list position equals their textFont. The
        // selection loop's i < 3 branch depends on this.
        var fontList: MutableList<FontItem> = ArrayList()
        fontList.add(DiaryEditTextStyleDialog.FontItem(0, ""))
        fontList.add(DiaryEditTextStyleDialog.FontItem(1, ""))
        fontList.add(DiaryEditTextStyleDialog.FontItem(2, ""))
        val alertDialogFontNames: MutableList<String> = ArrayList()
        // Locks the registry so that seeding its fonts list and reading names from it happen as
        // one step.
        synchronized(FontRegistry) {
            val fontStrings: ArrayList<FontEntry> = FontRegistry.fonts
            // Seeds the registry only when it is empty. Later dialogs reuse the list already in
            // the registry.
            if (fontStrings.size == 0) {
                var str = "[{\"fontId\":40,\"fontName\":\"m plus rounded\",\"fontResName\":\"m_plus_rounded_1c_medium_ja\"},{\"fontId\":41,\"fontName\":\"stick\",\"fontResName\":\"stick_ja\"},{\"fontId\":42,\"fontName\":\"new tegomin\",\"fontResName\":\"new_tegomin_ja\"},{\"fontId\":1,\"fontName\":\"A Adistro.otf\",\"fontResName\":\"font_1\"},{\"fontId\":2,\"fontName\":\"Aileron Black.ttf\",\"fontResName\":\"font_2\"},{\"fontId\":3,\"fontName\":\"Aileron.ttf\",\"fontResName\":\"font_3\"},{\"fontId\":4,\"fontName\":\"AlloyInk.ttf\",\"fontResName\":\"font_4\"},{\"fontId\":5,\"fontName\":\"Amatic Bold.ttf\",\"fontResName\":\"amatic_sc_bold\"},{\"fontId\":6,\"fontName\":\"Amatic Regular.ttf\",\"fontResName\":\"amatic_sc\"},{\"fontId\":7,\"fontName\":\"Ambarella.otf\",\"fontResName\":\"font_7\"},{\"fontId\":8,\"fontName\":\"Amiri.ttf\",\"fontResName\":\"amiri\"},{\"fontId\":9,\"fontName\":\"Asterix blink.ttf\",\"fontResName\":\"font_9\"},{\"fontId\":10,\"fontName\":\"Baskerville.ttf\",\"fontResName\":\"baskervville\"},{\"fontId\":11,\"fontName\":\"Big John.ttf\",\"fontResName\":\"font_11\"},{\"fontId\":12,\"fontName\":\"Cardo Bold.ttf\",\"fontResName\":\"cardo_bold\"},{\"fontId\":13,\"fontName\":\"Cardo.ttf\",\"fontResName\":\"cardo\"},{\"fontId\":14,\"fontName\":\"Floane.otf\",\"fontResName\":\"font_14\"},{\"fontId\":15,\"fontName\":\"Great Vibes.otf\",\"fontResName\":\"great_vibes\"},{\"fontId\":16,\"fontName\":\"Hamurz Free.otf\",\"fontResName\":\"font_16\"},{\"fontId\":17,\"fontName\":\"Helvetica bold.ttf\",\"fontResName\":\"font_17\"},{\"fontId\":18,\"fontName\":\"High Summit.ttf\",\"fontResName\":\"font_18\"},{\"fontId\":19,\"fontName\":\"Lato-Regular.ttf\",\"fontResName\":\"lato\"},{\"fontId\":20,\"fontName\":\"League Gothic.otf\",\"fontResName\":\"font_20\"},{\"fontId\":21,\"fontName\":\"Leira Lite.ttf\",\"fontResName\":\"font_21\"},{\"fontId\":22,\"fontName\":\"Light.ttf\",\"fontResName\":\"font_22\"},{\"fontId\":23,\"fontName\":\"Lobster.otf\",\"fontResName\":\"lobster\"},{\"fontId\":24,\"fontName\":\"Lora-Regular.ttf\",\"fontResName\":\"lora\"},{\"fontId\":25,\"fontName\":\"Magiera.ttf\",\"fontResName\":\"font_25\"},{\"fontId\":26,\"fontName\":\"MagnoliaScript.otf\",\"fontResName\":\"font_26\"},{\"fontId\":27,\"fontName\":\"Manrope Semibold.otf\",\"fontResName\":\"manrope_semibold\"},{\"fontId\":28,\"fontName\":\"Merriweather.ttf\",\"fontResName\":\"font_28\"},{\"fontId\":29,\"fontName\":\"Montserrat-Light.otf\",\"fontResName\":\"montserrat_light\"},{\"fontId\":30,\"fontName\":\"Montserrat-Regular.otf\",\"fontResName\":\"montserrat\"},{\"fontId\":31,\"fontName\":\"Montserrat-SemiBold.otf\",\"fontResName\":\"montserrat_alternates_semibold\"},{\"fontId\":32,\"fontName\":\"Pacifico.ttf\",\"fontResName\":\"pacifico\"},{\"fontId\":33,\"fontName\":\"Poly Italic.otf\",\"fontResName\":\"font_33\"},{\"fontId\":34,\"fontName\":\"Reem Kufi.ttf\",\"fontResName\":\"reem_kufi\"},{\"fontId\":35,\"fontName\":\"Roboto-Regular.ttf\",\"fontResName\":\"roboto\"},{\"fontId\":36,\"fontName\":\"Timeless-Bold.ttf\",\"fontResName\":\"font_36\"},{\"fontId\":37,\"fontName\":\"Timeless.ttf\",\"fontResName\":\"font_37\"},{\"fontId\":38,\"fontName\":\"Twenty Regular.otf\",\"fontResName\":\"font_38\"},{\"fontId\":39,\"fontName\":\"merriweather_bold.ttf\",\"fontResName\":\"font_39\"}]"
                // The non-Japanese list is the same JSON without the three entries at its front
                // (fontIds 40 to 42).
                if (!AppSettings.isJapanese()) {
                    str =
                        "[{\"fontId\":1,\"fontName\":\"A Adistro.otf\",\"fontResName\":\"font_1\"},{\"fontId\":2,\"fontName\":\"Aileron Black.ttf\",\"fontResName\":\"font_2\"},{\"fontId\":3,\"fontName\":\"Aileron.ttf\",\"fontResName\":\"font_3\"},{\"fontId\":4,\"fontName\":\"AlloyInk.ttf\",\"fontResName\":\"font_4\"},{\"fontId\":5,\"fontName\":\"Amatic Bold.ttf\",\"fontResName\":\"amatic_sc_bold\"},{\"fontId\":6,\"fontName\":\"Amatic Regular.ttf\",\"fontResName\":\"amatic_sc\"},{\"fontId\":7,\"fontName\":\"Ambarella.otf\",\"fontResName\":\"font_7\"},{\"fontId\":8,\"fontName\":\"Amiri.ttf\",\"fontResName\":\"amiri\"},{\"fontId\":9,\"fontName\":\"Asterix blink.ttf\",\"fontResName\":\"font_9\"},{\"fontId\":10,\"fontName\":\"Baskerville.ttf\",\"fontResName\":\"baskervville\"},{\"fontId\":11,\"fontName\":\"Big John.ttf\",\"fontResName\":\"font_11\"},{\"fontId\":12,\"fontName\":\"Cardo Bold.ttf\",\"fontResName\":\"cardo_bold\"},{\"fontId\":13,\"fontName\":\"Cardo.ttf\",\"fontResName\":\"cardo\"},{\"fontId\":14,\"fontName\":\"Floane.otf\",\"fontResName\":\"font_14\"},{\"fontId\":15,\"fontName\":\"Great Vibes.otf\",\"fontResName\":\"great_vibes\"},{\"fontId\":16,\"fontName\":\"Hamurz Free.otf\",\"fontResName\":\"font_16\"},{\"fontId\":17,\"fontName\":\"Helvetica bold.ttf\",\"fontResName\":\"font_17\"},{\"fontId\":18,\"fontName\":\"High Summit.ttf\",\"fontResName\":\"font_18\"},{\"fontId\":19,\"fontName\":\"Lato-Regular.ttf\",\"fontResName\":\"lato\"},{\"fontId\":20,\"fontName\":\"League Gothic.otf\",\"fontResName\":\"font_20\"},{\"fontId\":21,\"fontName\":\"Leira Lite.ttf\",\"fontResName\":\"font_21\"},{\"fontId\":22,\"fontName\":\"Light.ttf\",\"fontResName\":\"font_22\"},{\"fontId\":23,\"fontName\":\"Lobster.otf\",\"fontResName\":\"lobster\"},{\"fontId\":24,\"fontName\":\"Lora-Regular.ttf\",\"fontResName\":\"lora\"},{\"fontId\":25,\"fontName\":\"Magiera.ttf\",\"fontResName\":\"font_25\"},{\"fontId\":26,\"fontName\":\"MagnoliaScript.otf\",\"fontResName\":\"font_26\"},{\"fontId\":27,\"fontName\":\"Manrope Semibold.otf\",\"fontResName\":\"manrope_semibold\"},{\"fontId\":28,\"fontName\":\"Merriweather.ttf\",\"fontResName\":\"font_28\"},{\"fontId\":29,\"fontName\":\"Montserrat-Light.otf\",\"fontResName\":\"montserrat_light\"},{\"fontId\":30,\"fontName\":\"Montserrat-Regular.otf\",\"fontResName\":\"montserrat\"},{\"fontId\":31,\"fontName\":\"Montserrat-SemiBold.otf\",\"fontResName\":\"montserrat_alternates_semibold\"},{\"fontId\":32,\"fontName\":\"Pacifico.ttf\",\"fontResName\":\"pacifico\"},{\"fontId\":33,\"fontName\":\"Poly Italic.otf\",\"fontResName\":\"font_33\"},{\"fontId\":34,\"fontName\":\"Reem Kufi.ttf\",\"fontResName\":\"reem_kufi\"},{\"fontId\":35,\"fontName\":\"Roboto-Regular.ttf\",\"fontResName\":\"roboto\"},{\"fontId\":36,\"fontName\":\"Timeless-Bold.ttf\",\"fontResName\":\"font_36\"},{\"fontId\":37,\"fontName\":\"Timeless.ttf\",\"fontResName\":\"font_37\"},{\"fontId\":38,\"fontName\":\"Twenty Regular.otf\",\"fontResName\":\"font_38\"},{\"fontId\":39,\"fontName\":\"merriweather_bold.ttf\",\"fontResName\":\"font_39\"}]"
                }
                // Parses the JSON array into FontEntry objects and appends them to the registry's
                // own list, so they stay there after this dialog.
                fontStrings.addAll(
                    JsonUtils.fromJson(
                        str,
                        JsonUtils.listType(
                            FontEntry::class.java
                        )
                    ) as Collection<FontEntry>
                )
            }

            // Copies only the names while the lock is held. The FontItems are built after the lock
            // is released.
            for (s in fontStrings) {
                alertDialogFontNames.add(s.fontName)
            }
        }
        for (item in alertDialogFontNames) {
            // Every registry font gets textFont 3 and keeps its name for matching.
            fontList.add(DiaryEditTextStyleDialog.FontItem(3, item))
        }

        for (fontItem in fontList) {
            fontItem.isSelected = false
        }

        // Falls back to index 0 when nothing matches. If textFont is 3 but its name is not in the
        // list, selectFont(0) then rewrites editStyle to textFont 0 with an empty name. For
        // duplicate names, the first occurrence wins.
        var fontIndex = 0
        for (i in fontList.indices) {
            val fontItem: FontItem = fontList[i]
            if (i < 3) {
                if (editStyle.textFont == i) {
                    fontIndex = i
                    fontItem.isSelected = true
                    break
                }
            } else {
                if (editStyle.textFontName == fontItem.fontName) {
                    fontIndex = i
                    fontItem.isSelected = true
                    break
                }
            }
        }
        // The list must be set before selectFont, because selectFont reads adapter.data.
        adapter.setList(fontList)

        adapter.onItemClickListener = FontClickListener { _, _, position ->
            selectFont(position)
        }
        // Also calls onFontSelected with the restored font, so the listener hears about it on
        // open.
        selectFont(fontIndex)

        // performClick goes through onClick. It marks the button, rewrites editStyle.textAlign and
        // notifies the listener. A value other than 0, 1 or 2 selects no alignment button.
        when (editStyle.textAlign) {
            0 -> {
                mDataBinding.textAlignLeft.performClick()
            }

            1 -> {
                mDataBinding.textAlignCenter.performClick()
            }

            2 -> {
                mDataBinding.textAlignRight.performClick()
            }
        }

        // Reverses the preset mapping from onClick. A point size set by the smaller or bigger
        // buttons matches no case, so no preset is highlighted.
        when (editStyle.textSize) {
            0 -> {
                mDataBinding.textSizeH2.performClick()
            }

            1 -> {
                mDataBinding.textSizeH3.performClick()
            }

            2 -> {
                mDataBinding.textSizeH4.performClick()
            }

            3 -> {
                mDataBinding.textSizeH5.performClick()
            }

            4 -> {
                mDataBinding.textSizeH1.performClick()
            }
        }
        // Shows sizeForLevel of the current textSize, truncated, as the starting label value.
        mDataBinding.textSizeFontSize.text =
            EditTextStyleConfig.sizeForLevel(editStyle.textSize).toInt().toString()
    }

    companion object {
        const val DEFAULT_ALIGN = 0

        /**
         * Makes the view act like a radio button among its siblings. It clears isSelected on every
         * child of its parent and then selects the view. The parent must be a ViewGroup, or the
         * cast fails.
         */
        fun markSelected(view: View) {
            val mainView: ViewGroup = view.parent as ViewGroup
            for (index in 0 until mainView.childCount) {
                val child = mainView.getChildAt(index)
                if (child != null) {
                    child.isSelected = false
                } else {
                    throw IndexOutOfBoundsException()
                }
            }
            view.isSelected = true
        }
    }

}
