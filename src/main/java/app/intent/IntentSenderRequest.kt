/*
 * A Parcelable holder for an IntentSender with an optional fill-in Intent and its flag mask and
 * values, so the request can travel inside a Bundle or Intent.
 */
package app.intent

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class IntentSenderRequest(
    val intentSender: IntentSender,
    val intent: Intent?,
    val flagMask: Int,
    val flagValues: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    /**
     * The write order must match the read order in createFromParcel: sender, intent, mask, values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(intentSender, flags)
        dest.writeParcelable(intent, flags)
        dest.writeInt(flagMask)
        dest.writeInt(flagValues)
    }


    /**
     * Naming the companion CREATOR exposes the static field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<IntentSenderRequest> {
            override fun newArray(size: Int): Array<IntentSenderRequest?> {
                return arrayOfNulls(size)
            }

            /**
             * A null sender fails the !! assertion, while the intent may be null.
             */
            override fun createFromParcel(inParcel: Parcel): IntentSenderRequest {
                return IntentSenderRequest(
                    inParcel.readParcelable(IntentSender::class.java.classLoader)!!,
                    inParcel.readParcelable(Intent::class.java.classLoader),
                    inParcel.readInt(),
                    inParcel.readInt()
                )
            }
        }
}
