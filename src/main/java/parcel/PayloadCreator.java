/*
 * Rebuilds a Payload from a SafeParcel-encoded parcel. The object header gives the end position.
 * Each field header is then read, dispatched on its field id, and its value is kept in a local,
 * while unknown ids are skipped. Finally the end position is checked and the object is
 * constructed. Field 1 is an int, 2 and 4 are strings, and 3 is a byte array.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PayloadCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String firstText = null;
        String secondText = null;
        byte[] bytes = null;
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id sits in the low 16 bits of the header int, so casting to char extracts
            // it. The full header is still passed to each reader so it can find the field's
            // length.
            char c = (char) readInt;
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            // Skipping unknown ids lets parcels carrying extra fields still be
                            // read.
                            SafeParcelReader.skipUnknownField(parcel, readInt);
                        } else {
                            secondText = SafeParcelReader.createString(parcel, readInt);
                        }
                    } else {
                        bytes = SafeParcelReader.createByteArray(parcel, readInt);
                    }
                } else {
                    firstText = SafeParcelReader.createString(parcel, readInt);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        // The reader must land exactly on the end offset from the header, or SafeParcelReader
        // rejects the parcel.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from the field ids: string 2, string 4, int 1, bytes 3. Absent
        // fields arrive as null, or as 0 for the int.
        return new Payload(firstText, secondText, i, bytes);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Payload[i];
    }
}
