/*
 * Converts the version name to a ProtocolVersion before the super call, and stores versionCode,
 * which getVersionCode returns in place of the superclass value.
 */
package parcel;

import android.os.Parcelable;

import com.google.android.gms.fido.u2f.api.common.ProtocolVersion;
import com.google.android.gms.fido.u2f.api.common.RegisterRequest;

/**
 * One U2F register request as read by PayloadCreator: protocol version name, app id, version code
 * and challenge. It is a RegisterRequest, so lists of it can go into RegisterRequestParams.
 */
public final class Payload extends RegisterRequest {
    /**
     * Parcelable looks up this public static CREATOR field by name; PayloadCreator does the
     * reading.
     */
    public static final Parcelable.Creator<Payload> CREATOR = new PayloadCreator();

    /** The version code written with the request (the parcel's field 1). */
    public final int versionCode;

    /**
     * @throws IllegalArgumentException when protocolVersion names no known U2F version
     */
    public Payload(String protocolVersion, String appId, int versionCode, byte[] challenge) {
        // parseVersion runs inside the super call's arguments because Java requires super first. A
        // bad name makes construction fail with IllegalArgumentException wrapping the
        // unsupported-protocol error.
        super(parseVersion(protocolVersion), challenge, appId);
        this.versionCode = versionCode;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    private static ProtocolVersion parseVersion(String name) {
        try {
            return ProtocolVersion.fromString(name);
        } catch (ProtocolVersion.UnsupportedProtocolException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
