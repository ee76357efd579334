package parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Payload from a parcel written as tagged fields; field 1 is an int, 2 and 4 are
 * strings, 3 is a byte array.
 */
public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ta.b_2.w(parcel);
        String firstText = null;
        String secondText = null;
        byte[] bytes = null;
        int i = 0;
        // Reads fields until the end position; a field absent from the parcel keeps its default of
        // null or 0.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            // Unknown field ids are skipped, so newer writers can add fields
                            // without breaking this reader.
                            ta.b_2.v(readInt, parcel);
                        } else {
                            secondText = ta.b_2.f(readInt, parcel);
                        }
                    } else {
                        bytes = ta.b_2.c(readInt, parcel);
                    }
                } else {
                    firstText = ta.b_2.f(readInt, parcel);
                }
            } else {
                i = ta.b_2.q(readInt, parcel);
            }
        }
        // Checks that reading stopped exactly at the end position.
        ta.b_2.k(end, parcel);
        return new Payload(firstText, secondText, i, bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Payload[i];
    }
}
