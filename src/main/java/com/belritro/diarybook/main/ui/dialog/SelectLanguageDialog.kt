/*
 * Shows a bottom dialog whose radio group lists fifteen language options and pre-checks the app's
 * current language. Each option button gets a view id generated at runtime, and addLanguageOption
 * stores that id in the field for its language code, so the checked id can later be matched to a
 * language. onViewCreated clears the group, adds the options in a fixed order, then checks one id
 * chosen from AppSettings, falling back to English. The per-language id fields hold valid ids only
 * after the options have been added in onViewCreated.
 */
package com.belritro.diarybook.main.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.RadioGroupBinding
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import settings.AppSettings
import app.display.ScreenUtils2
import app.ui.handlers.ClickActionListener
import app.ui.listeners.ClickDispatcher as DialogClickDispatcher

class SelectLanguageDialog : BaseBottomDialog() {
    lateinit var mDataBinding: RadioGroupBinding
    @JvmField
    var listener: OnLanguageSelectedListener? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Each of these holds the generated view id of that language's button; it stays 0 until
     * addLanguageOption runs for its code and gets a fresh id every time onViewCreated rebuilds
     * the group.
     */
    @JvmField var germanId: Int = DEFAULT_VALUE
    @JvmField var spanishId: Int = DEFAULT_VALUE
    @JvmField var englishId: Int = DEFAULT_VALUE
    @JvmField var frenchId: Int = DEFAULT_VALUE
    @JvmField var portugueseId: Int = DEFAULT_VALUE
    @JvmField var russianId: Int = DEFAULT_VALUE
    @JvmField var italianId: Int = DEFAULT_VALUE
    @JvmField var hindiId: Int = DEFAULT_VALUE
    @JvmField var indonesianId: Int = DEFAULT_VALUE
    @JvmField var arabicId: Int = DEFAULT_VALUE
    @JvmField var japaneseId: Int = DEFAULT_VALUE
    @JvmField var koreanId: Int = DEFAULT_VALUE
    @JvmField var chineseSimplifiedId: Int = DEFAULT_VALUE
    @JvmField var chineseHongKongId: Int = DEFAULT_VALUE
    @JvmField var chineseTaiwanId: Int = DEFAULT_VALUE

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(language: String)
    }

    /**
     * Turns on both confirm and cancel buttons of the base dialog and attaches handler objects
     * built with this dialog and a numeric code.
     */
    init {
        showConfirm = true
        showCancel = true
        titleRes = R.string.j_
        confirmListener = ClickActionListener(this, 3)
        cancelListener = DialogClickDispatcher(this, 5)
    }

    // Three quarters of the screen height
    override fun getContentHeight(): Int {
        // Integer division runs before the multiply, so a 2000 px screen gives 500 * 3 = 1500, and
        // 2003 px also gives 1500.
        return ScreenUtils2.getScreenHeight() / 4 * 3
    }

    override fun getContentView(): View {
        mDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.c6, null, false)
        return mDataBinding.root
    }

    fun addLanguageOption(language: String) {
        val inflater = LayoutInflater.from(context)
        // Inflating against the group with attachToRoot false gives the button the group's layout
        // params without adding it; the addView at the end adds it.
        val radioButton = inflater.inflate(R.layout.dp, mDataBinding.radioGroup, false) as RadioButton
        // Generated ids do not clash with resource ids, so the language fields and the group's
        // checked id never collide with other views.
        val id: Int = View.generateViewId()
        radioButton.id = id
        // A code outside these branches still gets its button added, but with no text and no id
        // field recorded; calling twice with the same code overwrites the field, so only the newer
        // button can be checked by code.
        when (language) {
            "de" -> {
                germanId = id
                radioButton.setText(R.string.co)
            }
            "es" -> {
                spanishId = id
                radioButton.setText(R.string.dz)
            }
            "en" -> {
                englishId = id
                radioButton.setText(R.string.ds)
            }
            "fr" -> {
                frenchId = id
                radioButton.setText(R.string.ge)
            }
            "it" -> {
                italianId = id
                radioButton.setText(R.string.hf)
            }
            "ru" -> {
                russianId = id
                radioButton.setText(R.string.p_)
            }
            "in" -> {
                indonesianId = id
                radioButton.setText(R.string.he)
            }
            "hi" -> {
                hindiId = id
                radioButton.setText(R.string.gr)
            }
            "ar" -> {
                arabicId = id
                radioButton.setText(R.string.ae)
            }
            "ja" -> {
                japaneseId = id
                radioButton.setText(R.string.hi)
            }
            "ko" -> {
                koreanId = id
                radioButton.setText(R.string.hj)
            }
            "zh-CN" -> {
                chineseSimplifiedId = id
                radioButton.setText(R.string.bm)
            }
            "pt" -> {
                portugueseId = id
                radioButton.setText(R.string.nv)
            }
            "zh-HK" -> {
                chineseHongKongId = id
                radioButton.setText(R.string.bn)
            }
            "zh-TW" -> {
                chineseTaiwanId = id
                radioButton.setText(R.string.bo)
            }
        }
        mDataBinding.radioGroup.addView(radioButton)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing first keeps the group to exactly these fifteen buttons, even when the view is
        // created again.
        mDataBinding.radioGroup.removeAllViews()
        addLanguageOption("de")
        addLanguageOption("es")
        addLanguageOption("en")
        addLanguageOption("fr")
        addLanguageOption("pt")
        addLanguageOption("ru")
        addLanguageOption("it")
        addLanguageOption("in")
        addLanguageOption("hi")
        addLanguageOption("ar")
        addLanguageOption("ja")
        addLanguageOption("ko")
        addLanguageOption("zh-CN")
        addLanguageOption("zh-HK")
        addLanguageOption("zh-TW")
        // The first matching branch wins, so the Chinese variant checks run before the other
        // languages; any language not listed here checks the English button.
        when {
            AppSettings.isSimplifiedChinese() -> mDataBinding.radioGroup.check(chineseSimplifiedId)
            AppSettings.isHongKongChinese() -> mDataBinding.radioGroup.check(chineseHongKongId)
            AppSettings.isTraditionalChinese() -> mDataBinding.radioGroup.check(chineseTaiwanId)
            AppSettings.isPortuguese() -> mDataBinding.radioGroup.check(portugueseId)
            AppSettings.isSpanish() -> mDataBinding.radioGroup.check(spanishId)
            AppSettings.getLanguage() == "fr" -> mDataBinding.radioGroup.check(frenchId)
            AppSettings.getLanguage() == "de" -> mDataBinding.radioGroup.check(germanId)
            AppSettings.isJapanese() -> mDataBinding.radioGroup.check(japaneseId)
            AppSettings.getLanguage() == "ko" -> mDataBinding.radioGroup.check(koreanId)
            AppSettings.getLanguage() == "ru" -> mDataBinding.radioGroup.check(russianId)
            AppSettings.getLanguage() == "hi" -> mDataBinding.radioGroup.check(hindiId)
            AppSettings.isArabic() -> mDataBinding.radioGroup.check(arabicId)
            AppSettings.getLanguage() == "it" -> mDataBinding.radioGroup.check(italianId)
            AppSettings.getLanguage() == "in" -> mDataBinding.radioGroup.check(indonesianId)
            else -> mDataBinding.radioGroup.check(englishId)
        }
    }
}
