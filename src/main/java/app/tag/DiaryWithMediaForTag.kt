/*
 * Carries the same diary bundle as DiaryWithMedia plus a DiaryAttachment, the diary and tag id
 * pair, kept private and seen only through equals, hashCode, toString and the parcel. The parcel
 * puts that pair first, then the entry, then each list as a count followed by its items, and
 * DiaryWithMediaForTagCreator reads them back in that order. Equality includes the pair, so the
 * same diary reached through two different tags gives two unequal values.
 */
package app.tag

import android.os.Parcel
import android.os.Parcelable

class DiaryWithMediaForTag(
    private val diaryTag: DiaryAttachment,
    val diary: DiaryEntry, // 日志资料
    val mediaList: List<DiaryMedia>, // 媒体列表
    val textList: List<DiaryRecord>, // 日志内容
    val tagList: List<DiaryTag>, // 日志的标签
    val stickerList: List<AttachmentRecord> // 日志的贴纸
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiaryWithMediaForTag) return false

        if (diaryTag != other.diaryTag) return false
        if (diary != other.diary) return false
        if (mediaList != other.mediaList) return false
        if (textList != other.textList) return false
        if (tagList != other.tagList) return false
        if (stickerList != other.stickerList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = diaryTag.hashCode()
        result = 31 * result + diary.hashCode()
        result = 31 * result + mediaList.hashCode()
        result = 31 * result + textList.hashCode()
        result = 31 * result + tagList.hashCode()
        result = 31 * result + stickerList.hashCode()
        return result
    }

    override fun toString(): String {
        return "TDiaryWithMediaForTag(diaryTag=$diaryTag, diary=$diary, mediaList=$mediaList, textList=$textList, tagList=$tagList, stickerList=$stickerList)"
    }

    internal class DiaryWithMediaForTagCreator : Parcelable.Creator<DiaryWithMediaForTag> {
        override fun createFromParcel(inParcel: Parcel): DiaryWithMediaForTag {
            // The pair is read before the entry because writeToParcel writes it first; the tag
            // loop below declares its own diaryTag, but that name shadows this one only inside the
            // loop, so the constructor still receives the DiaryAttachment.
            val diaryTag = DiaryAttachment.CREATOR.createFromParcel(inParcel)
            val diary = DiaryEntry.CREATOR.createFromParcel(inParcel)
            // As in DiaryWithMedia, each count sizes its list and sets how many elements the
            // nested CREATOR reads; zero leaves the list empty and a negative count throws from
            // the ArrayList constructor.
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
            return DiaryWithMediaForTag(
                diaryTag,
                diary,
                mediaList,
                textList,
                tagList,
                stickerList
            )
        }

        override fun newArray(size: Int): Array<DiaryWithMediaForTag?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The order is pair, entry, then the four counted lists; DiaryWithMediaForTagCreator must
        // keep exactly this order, and a parcel written by DiaryWithMedia cannot be read here
        // since it has no leading pair.
        diaryTag.writeToParcel(out, flags)
        diary.writeToParcel(out, flags)
        out.writeInt(mediaList.size)
        for (diaryMedia in mediaList) {diaryMedia.writeToParcel(out, flags)}
        out.writeInt(textList.size)
        for (diaryText in textList) {diaryText.writeToParcel(out, flags)}
        out.writeInt(tagList.size)
        // The loop variable is diaryTag1, distinct from the diaryTag property written above;
        // naming it diaryTag would shadow the property inside the loop.
        for (diaryTag1 in tagList) { diaryTag1.writeToParcel(out, flags)}
        out.writeInt(stickerList.size)
        for (diarySticker in stickerList) { diarySticker.writeToParcel(out, flags) }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DiaryWithMediaForTag> = DiaryWithMediaForTagCreator()
    }
}
