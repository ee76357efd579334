/*
 * Bundles a diary entry with its media, text parts, tags and stickers so they travel as one
 * Parcelable. writeToParcel writes the entry first, then each list as a count followed by that
 * many items, and DiaryWithMediaCreator reads them back in the same order. The same Parcel is
 * handed to each nested CREATOR in turn, so each must consume exactly its own fields. equals and
 * hashCode compare the entry and the four lists element by element through List equality.
 */
package app.tag

import android.os.Parcel
import android.os.Parcelable

class DiaryWithMedia(
    val diary: DiaryEntry,// 日志资料
    val mediaList: List<DiaryMedia>, // 媒体列表
    val textList: List<DiaryRecord>,// 日志内容
    val tagList: List<DiaryTag>, // 日志的标签
    val stickerList: List<AttachmentRecord> // 日志的贴纸
) : Parcelable {

    /**
     * isAd is false on every instance; it is not written to the parcel and takes no part in equals
     * or hashCode.
     */
    val isAd = false

    /** Other names callers use: entry for diary, media for mediaList. */
    val entry: DiaryEntry get() = diary
    val media: List<DiaryMedia> get() = mediaList
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryWithMedia) return false

        if (diary != other.diary) return false
        if (mediaList != other.mediaList) return false
        if (textList != other.textList) return false
        if (tagList != other.tagList) return false
        if (stickerList != other.stickerList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = diary.hashCode()
        result = 31 * result + mediaList.hashCode()
        result = 31 * result + textList.hashCode()
        result = 31 * result + tagList.hashCode()
        result = 31 * result + stickerList.hashCode()
        return result
    }

    override fun toString(): String {
        return "TDiaryWithMedia(diary=$diary, mediaList=$mediaList, textList=$textList, tagList=$tagList, stickerList=$stickerList)"
    }

    internal class DiaryWithMediaCreator : Parcelable.Creator<DiaryWithMedia> {
        override fun createFromParcel(inParcel: Parcel): DiaryWithMedia {
            // Each nested CREATOR reads from the current parcel position, so this relies on
            // DiaryEntry, DiaryMedia, DiaryTag and AttachmentRecord reading exactly what their
            // writeToParcel wrote; one extra or missing read shifts every later value.
            val diary = DiaryEntry.CREATOR.createFromParcel(inParcel)

            // The count sizes the ArrayList and bounds the loop; a count of 0 gives an empty list,
            // and a negative count makes the ArrayList constructor throw IllegalArgumentException.
            val mediaCount = inParcel.readInt()
            val mediaList = ArrayList<DiaryMedia>(mediaCount)
            for (i in 0 until mediaCount) {
                val diaryMedia = DiaryMedia.CREATOR.createFromParcel(inParcel)
                mediaList.add(diaryMedia)
            }

            val textCount = inParcel.readInt()
            val textList = ArrayList<DiaryRecord>(textCount)
            for (i in 0 until textCount) {
                val diaryMedia = DiaryRecord.CREATOR.createFromParcel(inParcel)
                textList.add(diaryMedia)
            }

            val tagCount = inParcel.readInt()
            val tagList = ArrayList<DiaryTag>(tagCount)
            for (i in 0 until tagCount) {
                val diaryTag = DiaryTag.CREATOR.createFromParcel(inParcel)
                tagList.add(diaryTag)
            }

            val stickerCount = inParcel.readInt()
            val stickerList = ArrayList<AttachmentRecord>(stickerCount)
            for (i in 0 until stickerCount) {
                val diarySticker = AttachmentRecord.CREATOR.createFromParcel(inParcel)
                stickerList.add(diarySticker)
            }

            return DiaryWithMedia(
                diary,
                mediaList,
                textList,
                tagList,
                stickerList
            )
        }

        override fun newArray(size: Int): Array<DiaryWithMedia?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        diary.writeToParcel(out, flags)

        // Example: two media, no text parts, one tag and no stickers are written as entry, 2,
        // media, media, 0, 1, tag, 0, which is exactly the order the creator reads back.
        out.writeInt(mediaList.size)
        for (diaryMedia in mediaList) {diaryMedia.writeToParcel(out, flags)}

        out.writeInt(textList.size)
        for (diaryText in textList) {diaryText.writeToParcel(out, flags)}

        out.writeInt(tagList.size)
        for (diaryTag in tagList) { diaryTag.writeToParcel(out, flags)}

        out.writeInt(stickerList.size)
        for (diarySticker in stickerList) { diarySticker.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DiaryWithMedia> = DiaryWithMediaCreator()
    }
}
