package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.SignRequestParams;

import java.util.ArrayList;

/**
 * Same layout as RegisterRequestParams except field 5, which is a raw byte array here rather than
 * a list of Payload.
 */
public final class SignRequestParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ta.b_2.w(parcel);
        Integer number = null;
        Double d = null;
        Uri uri = null;
        byte[] bytes = null;
        ArrayList responses = null;
        ChannelInfo channelInfo = null;
        String text = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Field id is the low 16 bits of the header int.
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
                    bytes = ta.b_2.c(readInt, parcel);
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
                    // Unknown ids are skipped for forward compatibility.
                    ta.b_2.v(readInt, parcel);
                    break;
            }
        }
        // Checks that reading ended exactly at the end position.
        ta.b_2.k(end, parcel);
        return new SignRequestParams(number, d, uri, bytes, responses, channelInfo, text);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SignRequestParams[i];
    }
}
