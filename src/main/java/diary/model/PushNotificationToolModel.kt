/*
 * Carries a request code and five destination flags through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must walk the six fields in the same order, because a Parcel holds
 * values by position, not by name. equals and hashCode cover all six fields.
 */
package diary.model

import android.os.Parcel
import android.os.Parcelable

class PushNotificationToolModel(
    val requestCode: Int,
    val isToHome: Boolean,
    val isToEdit: Boolean,
    val isToAudio: Boolean,
    val isToImage: Boolean,
    val isToSetting: Boolean
) : Parcelable {
    /**
     * 0 means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PushNotificationToolModel) return false
        if (requestCode != o.requestCode) return false
        if (isToHome != o.isToHome) return false
        if (isToEdit != o.isToEdit) return false
        if (isToAudio != o.isToAudio) return false
        if (isToImage != o.isToImage) return false
        if (isToSetting != o.isToSetting) return false
        return true
    }

    override fun hashCode(): Int {
        var result = requestCode
        // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false, so
        // each flag hashes as Java's boolean does.
        result = 31 * result + (if (isToHome) 1231 else 1237)
        result = 31 * result + (if (isToEdit) 1231 else 1237)
        result = 31 * result + (if (isToAudio) 1231 else 1237)
        result = 31 * result + (if (isToImage) 1231 else 1237)
        result = 31 * result + (if (isToSetting) 1231 else 1237)
        return result
    }

    override fun toString(): String {
        return "PushNotificationToolModel(requestCode=$requestCode, isToHome=$isToHome, isToEdit=$isToEdit, isToAudio=$isToAudio, isToImage=$isToImage, isToSetting=$isToSetting)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(requestCode)
        // Booleans go in as ints, 1 or 0; the reader treats any non-zero int as true, so each flag
        // round-trips.
        out.writeInt(if (isToHome) 1 else 0)
        out.writeInt(if (isToEdit) 1 else 0)
        out.writeInt(if (isToAudio) 1 else 0)
        out.writeInt(if (isToImage) 1 else 0)
        out.writeInt(if (isToSetting) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationToolModel> = object : Parcelable.Creator<PushNotificationToolModel> {
            override fun createFromParcel(parcel: Parcel): PushNotificationToolModel {
                // Reads in write order: requestCode first, then home, edit, audio, image and
                // setting; because every slot is an int, swapping two reads would silently swap
                // flags.
                return PushNotificationToolModel(
                    requestCode = parcel.readInt(),
                    isToHome = parcel.readInt() != 0,
                    isToEdit = parcel.readInt() != 0,
                    isToAudio = parcel.readInt() != 0,
                    isToImage = parcel.readInt() != 0,
                    isToSetting = parcel.readInt() != 0
                )
            }

            // Required by Parcelable.Creator to build typed arrays; every slot starts null.
            override fun newArray(size: Int): Array<PushNotificationToolModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
