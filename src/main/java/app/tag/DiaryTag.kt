/*
 * Diary tag model that can travel through a Parcel. It holds an id, creation and update times and
 * the tag text, and compares by all four. It is written and read back field by field in a fixed
 * order. New tags come from create, which takes a generated id and the current time.
 */
package app.tag

import android.os.Parcel
import android.os.Parcelable
import util.AppSettings

class DiaryTag(
    @JvmField var tagId: Long,
    private var addTime: Long,
    private var updateTime: Long,
    @JvmField var tagContent: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    fun getAddTime() = addTime

    fun getTagContent() = tagContent

    fun getTagId() = tagId

    fun getUpdateTime() = updateTime

    fun setTagContent(tagContent: String) {
        this.tagContent = tagContent
    }

    /** Other names callers use: id for tagId, name and title for tagContent. */
    val id: Long get() = tagId
    var name: String
        get() = tagContent
        set(value) { tagContent = value }
    val title: String get() = tagContent

    /**
     * Two tags are equal only when id, text and both timestamps all match, so an edited copy with
     * a newer updateTime differs from the original.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryTag) return false

        if (tagId != other.tagId) return false
        if (tagContent != other.tagContent) return false
        if (addTime != other.addTime) return false
        if (updateTime != other.updateTime) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so equal tags always hash equally.
     */
    override fun hashCode(): Int {
        var result = tagId.hashCode()
        result = 31 * result + tagContent.hashCode()
        result = 31 * result + addTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "TTag(tagId=$tagId, tagContent=$tagContent, addTime=$addTime, updateTime=$updateTime)"
    }


    /**
     * Field order here must match createFromParcel: id, text, add time, update time.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tagId)
        parcel.writeString(tagContent)
        parcel.writeLong(addTime)
        parcel.writeLong(updateTime)
    }

    companion object {


        /**
         * addTime and updateTime come from separate clock calls, so they may differ by a
         * millisecond.
         */
        fun create(tagContent: String): DiaryTag {
            return DiaryTag(
                AppSettings.generateId(),
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                tagContent
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DiaryTag> = object : Parcelable.Creator<DiaryTag> {
            override fun createFromParcel(parcel: Parcel): DiaryTag {
                // Read in the same order as writeToParcel
                val tagId = parcel.readLong()
                // The non-null assertion throws if the parcel holds null here; writeToParcel
                // always writes a non-null String.
                val tagContent = parcel.readString()!!
                val addTime = parcel.readLong()
                val updateTime = parcel.readLong()
                return DiaryTag(tagId, addTime, updateTime, tagContent)
            }

            override fun newArray(size: Int): Array<DiaryTag?> {
                return arrayOfNulls(size)
            }
        }
    }
}
