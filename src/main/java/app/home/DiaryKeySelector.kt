/*
 * Function object that maps a DiaryMedia to its String key().
 */
package app.home

import app.tag.DiaryMedia

object DiaryKeySelector : (DiaryMedia) -> String {
    override fun invoke(diaryMedia: DiaryMedia): String {
        return diaryMedia.key()
    }
}
