/*
 * One row of a media list, either a month row or a media row, told apart by whether
 * diaryMediaMonth is empty; equality and hashing cover both fields, with a null diaryMedia hashing
 * as 0.
 */
package diary.model

import adapter.ListItem
import app.tag.DiaryMedia

class MediaItemModel(val diaryMediaMonth: String, val diaryMedia: DiaryMedia?) : ListItem {
    /**
     * Example: month "" gives -100, while any non-empty month gives -99 even if diaryMedia is also
     * set.
     */
    override fun getViewType(): Int {
        return if (this.hasMonth()) -99 else -100
    }

    fun hasMonth(): Boolean {
        return diaryMediaMonth.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItemModel) return false
        if (diaryMediaMonth != other.diaryMediaMonth) return false
        if (diaryMedia != other.diaryMedia) return false
        return true
    }

    override fun hashCode(): Int {
        var result = diaryMediaMonth.hashCode()
        result = 31 * result + (diaryMedia?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MediaItemModel(diaryMediaMonth=$diaryMediaMonth, diaryMedia=$diaryMedia)"
    }
}
