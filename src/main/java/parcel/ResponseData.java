/*
 * Adds no state of its own: the constructor passes all three values to RegisteredKey. CREATOR
 * supplies the Parcelable reader that Android looks up by field name.
 */
package parcel;

import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.KeyHandle;
import com.google.android.gms.fido.u2f.api.common.RegisteredKey;

/**
 * A registered U2F key as read by ResponseDataCreator: its key handle, challenge and app id. It is
 * a RegisteredKey, so lists of it can go into the request params.
 */
public final class ResponseData extends RegisteredKey {
    public static final Parcelable.Creator<ResponseData> CREATOR = new ResponseDataCreator();

    public ResponseData(KeyHandle keyHandle, String challenge, String appId) {
        super(keyHandle, challenge, appId);
    }
}
