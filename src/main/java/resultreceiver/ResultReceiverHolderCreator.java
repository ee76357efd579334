/*
 * createFromParcel passes the parcel to ResultReceiverHolder's Parcel constructor; newArray
 * returns an array of size nulls for Android's typed-array reads.
 */
package resultreceiver;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a ResultReceiverHolder back from the binder written by writeToParcel. */
public final class ResultReceiverHolderCreator implements Parcelable.Creator<ResultReceiverHolder> {
    @Override
    public ResultReceiverHolder createFromParcel(Parcel in) {
        return new ResultReceiverHolder(in);
    }

    @Override
    public ResultReceiverHolder[] newArray(int size) {
        return new ResultReceiverHolder[size];
    }
}
