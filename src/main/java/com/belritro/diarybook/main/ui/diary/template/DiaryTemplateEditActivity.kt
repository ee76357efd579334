/*
 * Edits one diary template in a title field and a column of content EditTexts. The template comes
 * from the intent extra "data"; without it, the screen starts as a new template with one blank
 * content field. addContentField is the one place that inflates content fields and spaces them in
 * templateContentsLayout. initViews also wires the toolbar save action and the add-content button
 * to their click handlers.
 */
package com.belritro.diarybook.main.ui.diary.template

import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.MenuItemCompat
import clicks.ViewClickListener
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.TemplateEditBinding
import com.belritro.diarybook.main.widget.diary.MenuSaveActionProvider
import app.diary.template.DiaryTemplateViewModel
import app.diary.template.SimpleTextWatcher
import density.DensityUtils
import app.lifecycle3.IntentExtras
import diary.model.DiaryTemplate
import app.ui.listeners.SettingsClickListener as ContentClickListener

class DiaryTemplateEditActivity :
    DiaryBaseActivity<TemplateEditBinding, DiaryTemplateViewModel>() {

     override fun isToolbarVisible() = true
    override fun shouldUseStatusBarStyle() = false
    override fun getLayoutId() = R.layout.aa
    var editingTemplate: DiaryTemplate? = null

    override fun initViews(savedInstanceState: Bundle?) {
        // Null when the intent carries no "data" extra, and initViews then takes the new-template
        // branch.
        editingTemplate = IntentExtras.getParcelableExtra(intent, "data", DiaryTemplate::class.java)
        toolbar.setTitle(R.string.dm)
        toolbar.inflateMenu(R.menu.m)
        val saveItem = toolbar.menu.findItem(R.id.be)
        val saveView = MenuItemCompat.getActionProvider(saveItem) as MenuSaveActionProvider
        saveView.saveView?.setOnClickListener(ViewClickListener(this, 7))
        binding.templateTitleEditView.addTextChangedListener(SimpleTextWatcher())
        if (editingTemplate != null) {
            // 初始化数据
            binding.templateTitleEditView.setText(editingTemplate?.title)
            // If contents is null or empty, no content field is added at all, unlike the
            // new-template branch, which always adds one blank field.
            editingTemplate?.contents?.forEach { addContentField(it) }
        } else {
            addContentField("")
        }
        binding.addContentBtn.setOnClickListener(ContentClickListener(this, 9))
    }

    // 动态添加内容项
    fun addContentField(it: String) {
        val editText = layoutInflater.inflate(
            R.layout.dh, binding.templateContentsLayout, false
        ) as EditText
        editText.setText(it)
        binding.templateContentsLayout.addView(editText, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // This is evaluated inside apply, before addView, so childCount does not yet include
            // this field. The first field gets no top margin, and each later one gets 8 dp.
            if (binding.templateContentsLayout.childCount > 0) {
                topMargin = DensityUtils.dp2px(8f)
            }
        })
    }
}
