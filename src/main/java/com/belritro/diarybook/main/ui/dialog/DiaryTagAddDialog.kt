/*
 * A bottom-sheet editor for a tag name, with a live length counter and drop-down suggestions built
 * from tagList. The caller sets initialText, tagList and listener before the view is created, and
 * onViewCreated reads them once. Confirm passes the raw text to TagAddListener and dismisses,
 * while cancel only dismisses.
 */
package com.belritro.diarybook.main.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.v_2
import androidx.databinding.DataBindingUtil
import com.belritro.diary.journal.R
import com.belritro.diarybook.main.databinding.WordCountEditBinding
import com.belritro.zandroid.dialog.base.BaseBottomDialog
import app.stats.FeatureFlags
import app.tag.DiaryTag

class DiaryTagAddDialog : BaseBottomDialog() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: WordCountEditBinding
    var listener: TagAddListener? = null
    var initialText: String? = null
    /**
     * Read only in onViewCreated, so tags added later do not appear as suggestions.
     */
    val tagList = ArrayList<DiaryTag>()
    /**
     * Stays null until onViewCreated builds it. The text watcher's safe call skips filtering until
     * then.
     */
    var suggestionAdapter: TagSuggestionAdapter? = null

    /**
     * Recolours every row that the base ArrayAdapter returns. The colour is set on each getView
     * call because recycled rows may carry an earlier colour.
     */
    class TagSuggestionAdapter(context: Context, items: Array<String>) :
        ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            if (view is TextView) {
                view.setTextColor(v_2.getAppColor(if(FeatureFlags.isDarkTheme()) R.color.dr else R.color.du))
            }
            return view
        }
    }

    interface TagAddListener {
        fun onTagAdded(newTag: String)
    }

    init {
        showConfirm = true
        showCancel = true
        confirmListener = View.OnClickListener {
            // The text is sent exactly as typed, without trimming or checks, so an empty field
            // reports an empty string.
            listener?.onTagAdded(binding.editText.text.toString())
            dismiss()
        }
        cancelListener = View.OnClickListener { dismiss() }
    }

    override fun getContentView(): View {
        binding = DataBindingUtil.inflate(layoutInflater,R.layout.c0,null,false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the keyboard open and resizes the window so the field stays visible above it.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // The 25 appears only in the counter text; the count shown is the current text length, so
        // typing "diary" displays 5/25.
        binding.wordMaxNum.setText("0/25")
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // A null Editable counts as 0. The same text also narrows the suggestion
                // drop-down.
                binding.wordMaxNum.setText("${editable?.toString()?.length ?: 0}/25")
                suggestionAdapter?.filter?.filter(editable)
            }
        })

        // setText fires the watcher, so the counter reflects initialText at once. The cursor is
        // then placed after its last character.
        binding.editText.setText(initialText ?: "")
        binding.editText.setSelection((initialText ?: "").length)
        binding.editText.requestFocus()

        // The adapter is created after the initial setText, so that first filter call finds no
        // adapter and filters nothing.
        val tagNames = tagList.map { it.name }.toTypedArray()
        suggestionAdapter = TagSuggestionAdapter(requireContext(), tagNames)
        binding.editText.setAdapter(suggestionAdapter)
    }
}
