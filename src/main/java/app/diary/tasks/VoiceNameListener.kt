/*
 * Applies a name confirmed in the voice naming dialog to a voice item and refreshes that item in
 * the diary editor.
 */
package app.diary.tasks

import app.tag.DiaryMedia as TDiaryMedia
import com.belritro.diarybook.main.ui.dialog.VoiceNameDialog
import com.belritro.diarybook.main.ui.diary.DiaryActivity
import com.belritro.diarybook.main.widget.mediaLayout.VoiceItemLayout

class VoiceNameListener(private val activity: DiaryActivity, private val itemView: VoiceItemLayout) :
    VoiceNameDialog.OnNameConfirmListener {

    override fun onNameConfirmed(content: String) {
        val media = itemView.tag
        if (media is TDiaryMedia) {
            // The new name is stored only when the item's media is marked as custom-named; the
            // view is updated in every case.
            if (media.isCustomName) {
                media.customName = content
            }
        }
        when (itemView) {
            is VoiceItemLayout -> activity.binding.diaryEditContentLayout.updateVoiceItem(itemView)
        }
    }

}
