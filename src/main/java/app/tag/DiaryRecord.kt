/*
 * Holds one part of a diary's text: its part index, the content string, a span JSON string and add
 * and update times. Equality and hashing cover all seven fields, writeToParcel writes them in
 * constructor order and DiaryTextCreator reads them back in that same order, while create builds a
 * new part with fresh id and times.
 */
package app.tag

import android.os.Parcel
import android.os.Parcelable
import util.AppSettings

class DiaryRecord(
    val _id: Long,
    var diaryId: Long,
    var partIndex: Int,
    var content: String,
    var spanJson: String,
    val addTime: Long,
    val updateTime: Long
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryRecord) return false

        if (_id != other._id) return false
        if (diaryId != other.diaryId) return false
        if (partIndex != other.partIndex) return false
        if (content != other.content) return false
        if (spanJson != other.spanJson) return false
        if (addTime != other.addTime) return false
        if (updateTime != other.updateTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = _id.hashCode()
        result = 31 * result + diaryId.hashCode()
        result = 31 * result + partIndex
        result = 31 * result + content.hashCode()
        result = 31 * result + spanJson.hashCode()
        result = 31 * result + addTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "TDiaryText(_id=$_id, diaryId=$diaryId, partIndex=$partIndex, content=$content, spanJson=$spanJson, addTime=$addTime, updateTime=$updateTime)"
    }

    internal class DiaryTextCreator  : Parcelable.Creator<DiaryRecord> {
        override fun createFromParcel(inParcel: Parcel): DiaryRecord {
            // Both readString results are forced non-null with !!, which holds for parcels from
            // writeToParcel because content and spanJson are non-null Strings.
            return DiaryRecord(
                inParcel.readLong(),
                inParcel.readLong(),
                inParcel.readInt(),
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readLong(),
                inParcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<DiaryRecord?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(_id)
        out.writeLong(diaryId)
        out.writeInt(partIndex)
        out.writeString(content)
        out.writeString(spanJson)
        out.writeLong(addTime)
        out.writeLong(updateTime)
    }

    companion object {
        /**
         * A new part gets its _id from AppSettings.nextId(), diaryId 0, which can be assigned
         * later since it is a var, and an empty spanJson; the two currentTimeMillis calls are
         * separate, so addTime and updateTime can differ by a millisecond.
         */
        fun create(partIndex: Int, content: String) = DiaryRecord(AppSettings.nextId(), 0, partIndex, content, "", System.currentTimeMillis(), System.currentTimeMillis())

        @JvmField val CREATOR: Parcelable.Creator<DiaryRecord> = DiaryTextCreator()
    }
}
