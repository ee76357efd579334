/*
 * Sets the safe question and answer, or checks a typed answer against the stored one, depending on
 * the "is_set" extra read in initViews. onClick serves two views: one opens a popup with three
 * preset questions, the other confirms. In set mode, confirming stores the question, answer and
 * current language in DataStoreCore and closes the screen. In check mode, a matching answer opens
 * a success dialog and a wrong one marks the field and shows a toast. In set mode, back is held by
 * a dialog while no answer has been saved.
 */
package com.belritro.diarybook.main.ui.more.pin

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import settings.AppSettings
import app.datastore.DataStoreCore
import app.observer.StateViewModel
import app.pin.listener.SafeQuestionAdapter
import app.pin.listener.SafeQuestionItemClickListener
import app.backup2.DismissDialogClickListener
import app.stats.EventTracker
import app.ui.handlers.ClickActionListener
import app.ui.handlers.DialogActionClickListener
import app.reminder.ViewClickHandler
import com.belritro.diary.journal.R
import com.belritro.diarybook.base.DiaryBaseActivity
import com.belritro.diarybook.main.databinding.SafeQuestionBinding
import com.belritro.zandroid.dialog.common.CommonTitleMessageDialog
import com.belritro.zandroid.projectcore.util.blankj.ToastUtils

class SafeQuestionActivity : DiaryBaseActivity<SafeQuestionBinding, StateViewModel>(), View.OnClickListener {

    /**
     * Read once in initViews. It picks the toolbar title and what the confirm button does.
     */
    var isSetMode: Boolean = false

    companion object {
        /** Marker value read by the click listeners; carries no setting. */
        const val defaultCode = 0
    }

    override fun getLayoutId(): Int = R.layout.ap

    override fun shouldUseStatusBarStyle(): Boolean = false

    override fun isToolbarVisible(): Boolean = true

    override fun initViews(savedInstanceState: Bundle?) {
        isSetMode = intent.getBooleanExtra("is_set", false)
        toolbar.setTitle(if (isSetMode) R.string.po else R.string.pp)
        toolbar.setNavigationOnClickListener(ClickActionListener(this, 5))

        binding.safeQuestionSelectBtn.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)

        // Shows the stored question, or the first preset question when none is stored.
        binding.etSafeQuestion.setText(DataStoreCore.getInstance().getString("safe_question", "").ifEmpty { getString(R.string.ph) })
        binding.etSafeQuestionAnswer.requestFocus()
    }

    override fun onBackPressed() {
        // The dialog cannot be cancelled, and the return below skips super.onBackPressed, so the
        // screen stays open until one of the dialog buttons acts.
        if (isSetMode && DataStoreCore.getInstance().getString("safe_answer", "").isEmpty()) {
            val dialog = CommonTitleMessageDialog()
            dialog.isCancelable = false
            dialog.titleText = getString(R.string.pl)
            dialog.messageText = getString(R.string.pk)
            dialog.confirmTextRes = R.string.rn
            dialog.confirmListener = DismissDialogClickListener(dialog, 2)
            dialog.cancelAlpha = 0.66f
            dialog.cancelTextRes = R.string.qy
            dialog.cancelListener = ViewClickHandler(1, dialog, this)
            dialog.showDialog(supportFragmentManager)
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The popup lists three preset questions, is anchored to the question field with the
            // same width, and wraps its height (-2 is WRAP_CONTENT). The item listener receives
            // both the activity and the popup.
            R.id.a0y -> {
                val selectPopup = ListPopupWindow(this).apply {
                    val questionAdapter = SafeQuestionAdapter(this@SafeQuestionActivity)
                    questionAdapter.add(getString(R.string.ph))
                    questionAdapter.add(getString(R.string.pm))
                    questionAdapter.add(getString(R.string.pn))
                    setAdapter(questionAdapter)
                    width = binding.flSafeQuestionLayout.width
                    anchorView = binding.flSafeQuestionLayout
                    setBackgroundDrawable(ContextCompat.getDrawable(this@SafeQuestionActivity, R.drawable.c2))
                    setDropDownGravity(Gravity.END)
                    height = -2
                    isModal = true
                    setOnItemClickListener(SafeQuestionItemClickListener(this@SafeQuestionActivity, this))
                }
                selectPopup.show()
            }
            R.id.gg -> {
                val question = binding.etSafeQuestion.text.toString()
                val answer = binding.etSafeQuestionAnswer.text.toString()
                // If either field is empty, confirming does nothing and shows no message.
                if (question.isNotEmpty() && answer.isNotEmpty()) {
                    if (isSetMode) {
                        // The language is stored with the question and answer.
                        val language = AppSettings.getCurrentAndSystemLanguage()
                        DataStoreCore.getInstance().putString("safe_question_language", language)
                        DataStoreCore.getInstance().putString("safe_question", question)
                        DataStoreCore.getInstance().putString("safe_answer", answer)
                        EventTracker.getInstance().logSimpleEvent("app_safe_question_set_success")
                        finish()
                    } else {
                        val storedAnswer = DataStoreCore.getInstance().getString("safe_answer", "")
                        // This is an exact string comparison, so "Blue" does not match "blue" and
                        // a trailing space also fails.
                        if (storedAnswer == answer) {
                            val successDialog = CommonTitleMessageDialog()
                            successDialog.isCancelable = false
                            successDialog.cancelVisible = false
                            successDialog.messageText = getString(R.string.cu)
                            successDialog.confirmTextRes = R.string.c_
                            successDialog.confirmListener = DialogActionClickListener(2, successDialog, this)
                            successDialog.showDialog(supportFragmentManager)
                        } else {
                            // On a mismatch, nothing stored is changed. Only the answer field's
                            // background changes and a toast is shown.
                            binding.etSafeQuestionAnswer.setBackgroundResource(R.drawable.cc)
                            ToastUtils.b(R.string.aa)
                        }
                    }
                }
            }
        }
    }
}
