/*
 * Describes one sticker placed on a diary: where its image comes from, its file checksum and path,
 * its size, position, rotation and mirror flag, and its add and update times. loadBitmap turns the
 * record into an image, reading either an app asset or a file depending on stickerPathFrom. equals
 * and hashCode cover all thirteen constructor values, so two records are equal only when every
 * field matches. writeToParcel and DiaryStickerCreator share one fixed field order, and that order
 * is what lets a record come back intact from a Parcel.
 */
package app.tag

import android.content.res.AssetManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import app.evlezo.AppContext
import app.media2.BitmapUtils
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport

class AttachmentRecord(
    val _id: Long,
    var diaryId: Long,
    val stickerPathFrom: Int,
    var stickerFileCheckSum: String,
    var stickerPath: String,
    val stickerWith: Int,
    val stickerHeight: Int,
    val stickerLeft: Int,
    val stickerTop: Int,
    val rotateAngle: Float,
    val isMirrored: Int,
    val addTime: Long,
    val updateTime: Long
) : Parcelable {

    /** Other names callers use: type for stickerPathFrom, hash for stickerFileCheckSum, path for stickerPath. */
    val type: Int get() = stickerPathFrom
    /**
     * Setting hash or path writes the underlying var field, which changes equals and hashCode
     * results, so a record held as a key in a hash set or map should not be changed this way.
     */
    var hash: String
        get() = stickerFileCheckSum
        set(value) { stickerFileCheckSum = value }
    var path: String
        get() = stickerPath
        set(value) { stickerPath = value }

    /**
     * Loads the sticker image, from the app assets when [stickerPathFrom] is 1, otherwise from
     * [stickerPath]. Returns null when loading fails.
     */
    fun loadBitmap(): Bitmap? {
        return try {
            if (stickerPathFrom == 1) {// from asset
                val assets: AssetManager = AppContext.context.assets
                // use closes the asset stream after decoding, whether decodeStream returns or
                // throws; decodeStream can itself return null for data it cannot decode, and that
                // null passes straight through.
                assets.open(stickerPath).use { BitmapFactory.decodeStream(it) }
            } else {
                BitmapUtils.decodeFile(stickerPath)
            }
        } catch (e: Exception) {
            ExceptionReport.reportException(e)
            e.printStackTrace()
            null
        } catch (e: OutOfMemoryError) {
            ExceptionReport.reportException(e)
            e.printStackTrace()
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttachmentRecord) return false
        if (_id != other._id) return false
        if (diaryId != other.diaryId) return false
        if (stickerPathFrom != other.stickerPathFrom) return false
        if (stickerFileCheckSum != other.stickerFileCheckSum) return false
        if (stickerPath != other.stickerPath) return false
        if (stickerWith != other.stickerWith) return false
        if (stickerHeight != other.stickerHeight) return false
        if (stickerLeft != other.stickerLeft) return false
        if (stickerTop != other.stickerTop) return false
        // Float.compareTo makes NaN equal to NaN and 0.0f unequal to -0.0f, which matches
        // Float.hashCode below, so equal records always get equal hashes.
        if ((rotateAngle.compareTo(other.rotateAngle)) != 0) return false
        if (isMirrored != other.isMirrored) return false
        if (addTime != other.addTime) return false
        if (updateTime != other.updateTime) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field in constructor order; Int overflow
        // just wraps around.
        var result = _id.hashCode()
        result = 31 * result + diaryId.hashCode()
        result = 31 * result + stickerPathFrom
        result = 31 * result + stickerFileCheckSum.hashCode()
        result = 31 * result + stickerPath.hashCode()
        result = 31 * result + stickerWith
        result = 31 * result + stickerHeight
        result = 31 * result + stickerLeft
        result = 31 * result + stickerTop
        result = 31 * result + (rotateAngle.hashCode())
        result = 31 * result + isMirrored
        result = 31 * result + addTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "TDiarySticker(_id=$_id, diaryId=$diaryId, stickerPathFrom=$stickerPathFrom, stickerFileCheckSum=$stickerFileCheckSum, stickerPath=$stickerPath, stickerWith=$stickerWith, stickerHeight=$stickerHeight, stickerLeft=$stickerLeft, stickerTop=$stickerTop, rotateAngle=$rotateAngle, isMirrored=$isMirrored, addTime=$addTime, updateTime=$updateTime)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in DiaryStickerCreator exactly, because a
        // Parcel stores values without names; swapping two writeInt calls would silently swap,
        // say, width and left.
        out.writeLong(_id)
        out.writeLong(diaryId)
        out.writeInt(stickerPathFrom)
        out.writeString(stickerFileCheckSum)
        out.writeString(stickerPath)
        out.writeInt(stickerWith)
        out.writeInt(stickerHeight)
        out.writeInt(stickerLeft)
        out.writeInt(stickerTop)
        out.writeFloat(rotateAngle)
        out.writeInt(isMirrored)
        out.writeLong(addTime)
        out.writeLong(updateTime)
    }

    internal class DiaryStickerCreator : Parcelable.Creator<AttachmentRecord> {
        override fun createFromParcel(inParcel: Parcel): AttachmentRecord {
            // Kotlin evaluates arguments left to right, so the reads follow the write order field
            // by field; the !! on both strings throws if a null string is read, which a parcel
            // from writeToParcel cannot hold since both fields are non-null.
            return AttachmentRecord(inParcel.readLong(),
                inParcel.readLong(),
                inParcel.readInt(),
                inParcel.readString()!!,
                inParcel.readString()!!,
                inParcel.readInt(),
                inParcel.readInt(),
                inParcel.readInt(),
                inParcel.readInt(),
                inParcel.readFloat(),
                inParcel.readInt(),
                inParcel.readLong(),
                inParcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<AttachmentRecord?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AttachmentRecord> = DiaryStickerCreator()
    }

}
