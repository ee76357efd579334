/*
 * Rebuilds a ResponseData from a SafeParcel-encoded parcel. It walks the field headers up to the
 * end offset: id 2 is a KeyHandle decoded by its own creator, ids 3 and 4 are strings, and other
 * ids are skipped. It then checks the end position and constructs the object.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.u2f.api.common.KeyHandle;

public final class ResponseDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        KeyHandle keyInfo = null;
        String firstText = null;
        String secondText = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The field id is the low 16 bits of the header int.
            char c = (char) readInt;
            if (c != 2) {
                if (c != 3) {
                    if (c != 4) {
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        secondText = SafeParcelReader.createString(parcel, readInt);
                    }
                } else {
                    firstText = SafeParcelReader.createString(parcel, readInt);
                }
            } else {
                keyInfo = SafeParcelReader.createParcelable(parcel, readInt, KeyHandle.CREATOR);
            }
        }
        // Rejects the parcel unless reading stopped exactly at the declared end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Absent fields are passed to the constructor as null.
        return new ResponseData(keyInfo, firstText, secondText);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ResponseData[i];
    }
}
