package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.fido.u2f.api.common.ChannelIdValue;
import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;

import java.util.ArrayList;

/**
 * Rebuilds RegisterRequestParams from a SafeParcel-encoded parcel. Each field is read by id into a
 * local until the header's end offset is reached, then everything is handed to the library
 * builder. The ids are: 2 request id, 3 timeout, 4 app id Uri, 5 list of Payload, 6 list of
 * ResponseData, 7 channel id value and 8 display hint. Any other id is skipped.
 */
public final class RegisterRequestParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Integer number = null;
        Double d = null;
        Uri uri = null;
        ArrayList payloads = null;
        ArrayList responses = null;
        ChannelIdValue channelInfo = null;
        String text = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The switch uses the low 16 bits of the header as the field id, while each reader
            // gets the full header to learn the field's size.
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
                    // Register requests are decoded with this package's Payload creator, and
                    // registered keys below with its ResponseData creator.
                    payloads = SafeParcelReader.createTypedList(parcel, readInt, Payload.CREATOR);
                    break;
                case 6:
                    responses = SafeParcelReader.createTypedList(parcel, readInt, ResponseData.CREATOR);
                    break;
                case 7:
                    channelInfo = SafeParcelReader.createParcelable(parcel, readInt, ChannelIdValue.CREATOR);
                    break;
                // '\b' is the char with value 8, so this case handles field 8.
                case '\b':
                    text = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails the read if the loop did not stop exactly at the end offset declared in the
        // header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Fields missing from the parcel reach the builder as null.
        return new RegisterRequestParams.Builder().setRequestId(number).setTimeoutSeconds(d).setAppId(uri)
                .setRegisterRequests(payloads).setRegisteredKeys(responses).setChannelIdValue(channelInfo)
                .setDisplayHint(text).build();
    }

    @Override
    public final Object[] newArray(int i) {
        return new RegisterRequestParams[i];
    }
}
