/*
 * Pairs a diary id with a tag id as one value: equals and hashCode use both ids, and the parcel
 * form is just the two Longs, diaryId then tagId, written by writeToParcel and read back in the
 * same order by DiaryTagCreator.
 */
package app.tag

import android.os.Parcel
import android.os.Parcelable

class DiaryAttachment(
    val diaryId: Long,
    val tagId: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryAttachment) return false
        if (diaryId != other.diaryId) return false
        if (tagId != other.tagId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = diaryId.hashCode()
        result = 31 * result + tagId.hashCode()
        return result
    }

    override fun toString(): String {
        return "TDiaryTag(diaryId=$diaryId, tagId=$tagId)"
    }

    internal class DiaryTagCreator  : Parcelable.Creator<DiaryAttachment> {
        override fun createFromParcel(inParcel: Parcel): DiaryAttachment {
            // The first readLong becomes diaryId and the second tagId, mirroring writeToParcel;
            // reversing either side would swap the ids without any error.
            return DiaryAttachment(
                inParcel.readLong(),
                inParcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DiaryAttachment?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(diaryId)
        out.writeLong(tagId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiaryAttachment> = DiaryTagCreator()
    }
}
