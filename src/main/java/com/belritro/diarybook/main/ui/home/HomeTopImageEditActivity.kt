/*
 * Screen where the user turns a custom home top image on or off and edits its quote text.
 * initViews sets the switch from the stored "isHomeTopImageCustom" flag and, when that flag is
 * true, calls updateCustomLayout. updateCustomLayout reveals the custom area, loads the background
 * image and font, and mirrors the edit box into the preview text. saveCustomSettings writes the
 * switch state and text back to DataStoreCore and logs them, and onCropResult shows the custom
 * layout again after a crop. onBackPressed asks for confirmation while hasUnsavedChanges is true.
 */
package com.belritro.diarybook.main.ui.home

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import app.datastore.DataStoreCore
import app.dispatch2.MultiCallback
import font.FontFile
import home.DialogCancelListener
import app.home.ToggleListener as HomeTopImageSwitchListener
import app.diary.listeners.DialogClickListener
import app.observer.StateViewModel
import app.stats.EventTracker
import app.ui.handlers.ViewActionClickListener
import app.ui.listeners.MultiActionClickListener as TargetClickListener
import settings.AppSettings
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.QuoteHomeBinding
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeTopImageEditActivity : DiaryBaseActivity<QuoteHomeBinding, StateViewModel>(){
    /**
     * When true, pressing back shows a confirmation dialog instead of closing the screen; it
     * starts false, so back closes directly until something sets it.
     */
    @JvmField
    var hasUnsavedChanges = false

    override fun getLayoutId(): Int {
        return R.layout.ad
    }

    override fun isToolbarVisible(): Boolean {
        return true
    }

    override fun shouldUseStatusBarStyle(): Boolean {
        return false
    }

    override fun initViews(savedInstanceState: Bundle?) {
        toolbar.setNavigationOnClickListener(ViewActionClickListener(this,5))
        toolbar.setTitle(R.string.gl)
        toolbar.inflateMenu(R.menu.d)
        toolbar.setOnMenuItemClickListener(MultiCallback(this,18))

        // The switch starts from the stored flag, which reads as false when absent, and the custom
        // layout is only built on open when that flag is true.
        binding.homeTopImageCustomStatusSwitch.isChecked = DataStoreCore.getInstance().getBoolean("isHomeTopImageCustom", false)
        binding.homeTopImageCustomStatusSwitch.setOnCheckedChangeListener(HomeTopImageSwitchListener(this))
        if(DataStoreCore.getInstance().getBoolean("isHomeTopImageCustom", false)){
            updateCustomLayout()
        }
    }

    /**
     * Both branches store the same two keys and differ only in the boolean, which always equals
     * the switch state. The text is saved even with the switch off, so updateCustomLayout can load
     * it later. Example: switch on with text "hi" stores true and "hi" and logs isCustom "1".
     */
    fun saveCustomSettings(){
        val switchValue = if (binding.homeTopImageCustomStatusSwitch.isChecked) 1 else 0
        val imageText = binding.quoteContentText.text.toString()
        var isCustomLocal : Boolean
        when(switchValue){
            0->{
                isCustomLocal = false
                DataStoreCore.getInstance().putBoolean("isHomeTopImageCustom", isCustomLocal)
                DataStoreCore.getInstance().putString("HomeTopImageCustomText", imageText)
            }
            1 ->{
                isCustomLocal = true
                DataStoreCore.getInstance().putBoolean("isHomeTopImageCustom", isCustomLocal)
                DataStoreCore.getInstance().putString("HomeTopImageCustomText", imageText)
            }
        }
        // Event values are sent as strings, so isCustom is "1" or "0".
        EventTracker.getInstance().logEvent(Bundle().apply {
            putString("isCustom",switchValue.toString())
            putString("customText",imageText)
        },"home_top_image_edit")
    }

    fun updateCustomLayout(){
        binding.homeTopImageCustomLayout.visibility = View.VISIBLE
        // The image file is decoded off the main thread and then set on the main thread, because
        // MainScope dispatches to Main; a missing or undecodable file gives a null drawable, which
        // clears the image.
        MainScope().launch {
            val drawable = withContext(Dispatchers.IO){
                Drawable.createFromPath(FontFile.path())
            }
            binding.quoteBgImage.setImageDrawable(drawable)
        }
        // The font loads asynchronously, and the preview ends up bold either way, falling back to
        // the default bold face if the font cannot be retrieved.
        androidx.core.content.res.ResourcesCompat.getFont(this, R.font.d, object : androidx.core.content.res.ResourcesCompat.FontCallback() {
            override fun onFontRetrievalFailed(reason: Int) {
                // 加载字体失败时的处理
                binding.quoteContentText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }

            override fun onFontRetrieved(typeface: Typeface) {
                // 加载字体成功时的处理
                binding.quoteContentText.typeface = Typeface.create(typeface,Typeface.BOLD)
            }
        }, null)

        // The three larger text scale settings give 17sp on both the preview and the edit box;
        // every other setting gives 16sp.
        if(AppSettings.isTextScaleLarge() || AppSettings.isTextScaleXLarge() || AppSettings.isTextScaleHuge()){
            binding.quoteContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17f)
            binding.quoteEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17f)
        }else{
            binding.quoteContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
            binding.quoteEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        }
        // Stored text is only loaded when the preview is empty, so a later call does not overwrite
        // text already shown; both fields get an empty string when nothing is stored.
        if(binding.quoteContentText.text.isEmpty()){
            binding.quoteContentText.text = DataStoreCore.getInstance().getString("HomeTopImageCustomText","")
            binding.quoteEditText.setText(
                DataStoreCore.getInstance().getString("HomeTopImageCustomText",""))
        }
        // Each edit is copied straight into the preview as it is typed.
        binding.quoteEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.quoteContentText.text = s
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        binding.quoteBgImage.setOnClickListener(TargetClickListener(this,7))

    }

    /**
     * Result of the crop screen that ImagePickerListener starts: a crop written to the home top
     * image file shows the custom layout; without an output Uri the switch is turned back off when
     * no stored image exists.
     */
    fun onCropResult(result: androidx.activity.result.ActivityResult) {
        val output: android.net.Uri? =
            result.data?.extras?.getParcelable("com.yalantis.ucrop.OutputUri")
        // An empty Uri string is treated the same as no output.
        if (output != null && output.toString().isNotEmpty()) {
            updateCustomLayout()
        } else if (binding.homeTopImageCustomStatusSwitch.isChecked && !app.font.hasHomeTopImage()) {
            binding.homeTopImageCustomStatusSwitch.isChecked = false
        }
    }

    /**
     * In the unsaved case super is not called, so the screen stays open while the dialog is shown;
     * the dialog's listeners receive both the dialog and this activity.
     */
    override fun onBackPressed() {
        if(!hasUnsavedChanges){
            super.onBackPressed()
            return
        }else{
            val dialog = CommonTitleMessageDialog()
            dialog.messageText = getString(R.string.e2)
            dialog.cancelTextRes = R.string.pr
            dialog.cancelListener = DialogCancelListener(dialog,this)
            dialog.confirmTextRes = R.string.e0
            dialog.confirmListener = DialogClickListener(5,dialog,this)
            dialog.showDialog(supportFragmentManager)
        }

    }

    companion object{
        const val INITIAL_FLAG = 0
    }
}
