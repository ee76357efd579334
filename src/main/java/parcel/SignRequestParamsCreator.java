/*
 * Rebuilds SignRequestParams from a SafeParcel-encoded parcel, using the same loop as the register
 * creator and handing the fields to the library builder. The ids are: 2 request id, 3 timeout, 4
 * app id Uri, 5 default sign challenge bytes, 6 list of ResponseData, 7 channel id value and 8
 * display hint. Unknown ids are skipped.
 */
package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.SignRequestParams;

import java.util.ArrayList;

public final class SignRequestParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Integer number = null;
        Double d = null;
        Uri uri = null;
        byte[] bytes = null;
        ArrayList responses = null;
        ChannelIdValue channelInfo = null;
        String text = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header select the field, and the full header tells each
            // reader how far to advance.
            switch ((char) readInt) {
                case 2:
                    number = SafeParcelReader.readIntegerObject(parcel, readInt);
                    break;
                case 3:
                    d = SafeParcelReader.readDoubleObject(parcel, readInt);
                    break;
                case 4:
                    uri = SafeParcelReader.createParcelable(parcel, readInt, Uri.CREATOR);
                    break;
                case 5:
                    // Unlike the register creator, field 5 here is a raw byte array rather than a
                    // list.
                    bytes = SafeParcelReader.createByteArray(parcel, readInt);
                    break;
                case 6:
                    responses = SafeParcelReader.createTypedList(parcel, readInt, ResponseData.CREATOR);
                    break;
                case 7:
                    channelInfo = SafeParcelReader.createParcelable(parcel, readInt, ChannelIdValue.CREATOR);
                    break;
                // '\b' has value 8, so this is field 8, the display hint.
                case '\b':
                    text = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails unless the position ends exactly at the header's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Missing fields reach the builder as null.
        return new SignRequestParams.Builder().setRequestId(number).setTimeoutSeconds(d).setAppId(uri)
                .setDefaultSignChallenge(bytes).setRegisteredKeys(responses).setChannelIdValue(channelInfo)
                .setDisplayHint(text).build();
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignRequestParams[i];
    }
}
