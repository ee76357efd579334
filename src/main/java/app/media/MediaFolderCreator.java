/*
 * This is the Parcelable.Creator behind MediaFolder.CREATOR: it rebuilds a folder through the
 * Parcel constructor and allocates MediaFolder arrays of the requested size.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaFolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MediaFolder(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaFolder[size];
    }
}
