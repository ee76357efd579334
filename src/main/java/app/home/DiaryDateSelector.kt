/*
 * Function object that maps a DiaryMedia to its Long date().
 */
package app.home

import app.tag.DiaryMedia

object DiaryDateSelector : (DiaryMedia) -> Long {

    override fun invoke(diaryMedia: DiaryMedia): Long {
        return diaryMedia.date()
    }
}
