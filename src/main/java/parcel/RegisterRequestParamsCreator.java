package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.RegisterRequestParams;

import java.util.ArrayList;

/**
 * Rebuilds RegisterRequestParams from tagged fields 2 to 8; there is no field 1 here.
 */
public final class RegisterRequestParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ta.b_2.w(parcel);
        Integer number = null;
        Double d = null;
        Uri uri = null;
        ArrayList payloads = null;
        ArrayList responses = null;
        ChannelInfo channelInfo = null;
        String text = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header int carry the field id, hence the char cast.
            switch ((char) readInt) {
                case 2:
                    number = ta.b_2.r(readInt, parcel);
                    break;
                case 3:
                    d = ta.b_2.n(readInt, parcel);
                    break;
                case 4:
                    uri = ta.b_2.e(parcel, readInt, Uri.CREATOR);
                    break;
                case 5:
                    // Field 5 is a list of Payload and field 6 a list of ResponseData, each read
                    // with that type's CREATOR.
                    payloads = ta.b_2.j(parcel, readInt, Payload.CREATOR);
                    break;
                case 6:
                    responses = ta.b_2.j(parcel, readInt, ResponseData.CREATOR);
                    break;
                case 7:
                    channelInfo = ta.b_2.e(parcel, readInt, ChannelInfo.CREATOR);
                    break;
                // '\b' is field id 8.
                case '\b':
                    text = ta.b_2.f(readInt, parcel);
                    break;
                default:
                    // Unknown ids are skipped so extra fields from other writers do not break
                    // reading.
                    ta.b_2.v(readInt, parcel);
                    break;
            }
        }
        // Checks that reading ended exactly at the end position.
        ta.b_2.k(end, parcel);
        return new RegisterRequestParams(number, d, uri, payloads, responses, channelInfo, text);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RegisterRequestParams[i];
    }
}
