/*
 * Routes one click to an action chosen by an integer code, casting the target to the type that
 * code expects. The actions close the style or time-format dialog, ask the sticker dialog's
 * listener to add a sticker, update the theme selection, go back from the home image editor, or
 * open search results.
 */
package app.ui.handlers

import android.content.Intent
import android.view.View
import com.belritro.diarybook.main.databinding.SearchBinding
import com.belritro.diarybook.main.ui.dialog.DiaryEditTextStyleDialog
import com.belritro.diarybook.main.ui.dialog.DiaryStickerDialog
import com.belritro.diarybook.main.ui.dialog.SelectTimeFormatDialog
import com.belritro.diarybook.main.ui.dialog.ThemeLightDarkSelectDialog
import com.belritro.diarybook.main.ui.diary.tag.DiaryTagManagerActivity
import com.belritro.diarybook.main.ui.home.HomeTopImageEditActivity
import com.belritro.diarybook.main.ui.search.SearchActivity
import com.belritro.diarybook.main.ui.search.SearchResultActivity
import app.tag.DiaryTag

class ViewActionClickListener(private val target: Any, private val action: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> (target as DiaryEditTextStyleDialog).dismiss()

            1 -> {
                (target as DiaryStickerDialog).listener?.onAddSticker()
            }

            2 -> (target as SelectTimeFormatDialog).dismiss()

            // The clicked view's tag must be an Int, and it is passed to the dialog as the new
            // selection.
            3 -> (target as ThemeLightDarkSelectDialog).updateSelectedIndicator(v.tag as Int)

            4 -> {
                val context = target as DiaryTagManagerActivity
                // Same tag search as from the search screen: search type 2, with the DiaryTag in
                // the view's tag giving the id and the title.
                val searchResultIntent = Intent(context, SearchResultActivity::class.java)
                searchResultIntent.putExtra("searchType", 2)
                searchResultIntent.putExtra("searchTypeId", (v.tag as DiaryTag).id)
                searchResultIntent.putExtra("title", (v.tag as DiaryTag).name)
                context.startActivity(searchResultIntent)
            }

            5 -> (target as HomeTopImageEditActivity).onBackPressed()

            else -> {
                // Any other code opens search type 3 with a fixed id of 3, titled with the text
                // currently shown on the search screen's mediaAudio view.
                val context1 = target as SearchActivity
                val searchResultIntent1 = Intent(context1, SearchResultActivity::class.java)
                searchResultIntent1.putExtra("searchType", 3)
                searchResultIntent1.putExtra("searchTypeId", 3L)
                searchResultIntent1.putExtra(
                    "title",
                    (context1.getBinding() as SearchBinding).mediaAudio.text.toString()
                )
                context1.startActivity(searchResultIntent1)
            }
        }
    }
}
