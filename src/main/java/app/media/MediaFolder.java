/*
 * Describes one media folder with its items, cover, count and selection flags, and moves it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor form a
 * pair: they write and read the same nine values in the same order, so a change to one side must
 * be mirrored on the other. The getters give callers a list and a name even when the fields are
 * null or empty.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

public final class MediaFolder implements Parcelable {

    public ArrayList<MediaItem> items = new ArrayList<>();
    public String folderPath;
    public String coverPath;
    public int itemCount;
    public boolean selected;
    public boolean visible;

    public String folderName;
    /**
     * These defaults of 1 and -1 apply only to folders built with the no-arg constructor; the
     * Parcel constructor overwrites both.
     */
    public int sortMode = 1;
    public long folderId = -1L;

    public static final Parcelable.Creator<MediaFolder> CREATOR = new MediaFolderCreator();

    public MediaFolder() {
    }

    /**
     * When items is null, this returns a new empty list that is not stored, so adding to that list
     * does not change the folder.
     */
    public final ArrayList<MediaItem> getItems() {
        ArrayList<MediaItem> items = this.items;
        return items == null ? new ArrayList<MediaItem>() : items;
    }

    /**
     * A null name and an empty name both yield "unknown".
     */
    public final String getDisplayName() {
        if (TextUtils.isEmpty(this.folderName)) {
            return "unknown";
        }
        return this.folderName;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.folderId);
        parcel.writeString(this.folderName);
        parcel.writeString(this.folderPath);
        parcel.writeString(this.coverPath);
        parcel.writeInt(this.itemCount);
        // Booleans travel as single bytes, 1 for true and 0 for false, and are read back as true
        // for any non-zero byte.
        parcel.writeByte((byte) (this.visible ? 1 : 0));
        parcel.writeTypedList(this.items);
        parcel.writeInt(this.sortMode);
        parcel.writeByte((byte) (this.selected ? 1 : 0));
    }

    public MediaFolder(Parcel parcel) {
        this.folderId = parcel.readLong();
        this.folderName = parcel.readString();
        this.folderPath = parcel.readString();
        this.coverPath = parcel.readString();
        this.itemCount = parcel.readInt();
        this.visible = parcel.readByte() != 0;
        // A null list written by writeTypedList comes back as null here, which getItems guards
        // against.
        this.items = parcel.createTypedArrayList(MediaItem.CREATOR);
        this.sortMode = parcel.readInt();
        this.selected = parcel.readByte() != 0;
    }
}
