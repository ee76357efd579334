package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds ResponseData from tagged fields: 2 is a KeyInfo, 3 and 4 are strings. Absent fields
 * stay null and unknown ids are skipped.
 */
public final class ResponseDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ta.b_2.w(parcel);
        KeyInfo keyInfo = null;
        String firstText = null;
        String secondText = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        ta.b_2.v(readInt, parcel);
                    } else {
                        secondText = ta.b_2.f(readInt, parcel);
                    }
                } else {
                    firstText = ta.b_2.f(readInt, parcel);
                }
            } else {
                keyInfo = ta.b_2.e(parcel, readInt, KeyInfo.CREATOR);
            }
        }
        // Checks that reading ended exactly at the end position.
        ta.b_2.k(end, parcel);
        return new ResponseData(keyInfo, firstText, secondText);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResponseData[i];
    }
}
