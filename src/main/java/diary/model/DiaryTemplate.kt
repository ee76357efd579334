/*
 * Holds a template's title and content lines and flattens them into a Parcel. writeToParcel writes
 * the title and then the string list, and CREATOR reads them back in that same order.
 */
package diary.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A diary template: a title and the lines of content a new diary starts with. Kept as JSON in the
 * data store and passed between screens as a Parcelable.
 */
data class DiaryTemplate(
    var title: String,
    var contents: List<String>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeStringList(contents)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiaryTemplate> = object : Parcelable.Creator<DiaryTemplate> {
            override fun createFromParcel(parcel: Parcel): DiaryTemplate {
                // A null title read from the parcel becomes an empty string, because the
                // constructor takes only a non-null title.
                val title = parcel.readString() ?: ""
                val contents = ArrayList<String>()
                parcel.readStringList(contents)
                return DiaryTemplate(title, contents)
            }

            override fun newArray(size: Int): Array<DiaryTemplate?> = arrayOfNulls(size)
        }
    }
}
