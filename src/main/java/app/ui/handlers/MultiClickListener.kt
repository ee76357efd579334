/*
 * Dispatches a click by an integer type, casting target and extra to what that type expects: type
 * 0 starts image picking for a background dialog, and any other type forwards a media item to its
 * layout's listener.
 */
package app.ui.handlers

import android.view.View
import com.belritro.diarybook.main.ui.dialog.DiaryBgDialog
import com.belritro.diarybook.main.ui.dialog.DiaryBgSelectCallback
import com.belritro.diarybook.main.widget.mediaLayout.MediaItemLayout
import com.belritro.zandroid.basemodule.BaseActivity
import app.tag.DiaryMedia
import picture.PictureUtils

class MultiClickListener(
    private val type: Int,
    private val target: Any,
    private val extra: Any
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val dialog = target as DiaryBgDialog
                val adapter = extra as DiaryBgDialog.BgItemAdapter
                val parentDialog = dialog
                // Picking runs only while the dialog is attached to an activity, which must be a
                // BaseActivity; the callback gets both the adapter and the dialog.
                if (dialog.activity != null) {
                    PictureUtils.pickImage(
                        (parentDialog.activity) as BaseActivity,
                        DiaryBgSelectCallback(adapter, parentDialog)
                    )
                }
            }

            else -> {
                val layout = target as MediaItemLayout
                layout.listener?.onMediaClick(extra as DiaryMedia)
            }
        }
    }
}
