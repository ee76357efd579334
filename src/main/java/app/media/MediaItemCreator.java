/*
 * This is the Parcelable.Creator behind MediaItem.CREATOR, which MediaFolder also uses to read its
 * item list: it rebuilds each item through the Parcel constructor and allocates MediaItem arrays
 * of the requested size.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MediaItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaItem[size];
    }
}
