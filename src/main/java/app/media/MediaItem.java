/*
 * Models one picked or stored media file with its paths, display labels, crop, rotation, filter
 * and status flags, and moves it between components as a Parcelable. resolveDisplayName picks one
 * label from several optional fields. hasCloudPath and hasLocalCopy each combine a flag with a
 * non-empty cloudPath. equals treats two items as the same when any single identifier matches, and
 * it records the match in lastMatch. writeToParcel and the Parcel constructor must keep exactly
 * the same field order.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.appcompat.widget.j;

public final class MediaItem implements Parcelable {
    public static j sCache;
    public long createdTime;
    public long duration;
    public String filterName;
    public int filterType;
    public String path;
    public String thumbnailPath;
    public long timestamp;
    public String uri;
    public String alias;
    public String description;

    /**
     * Set by equals to the last item it matched, or to null after a failed comparison; it is not
     * parcelled.
     */
    public MediaItem lastMatch;

    public static final Parcelable.Creator<MediaItem> CREATOR = new MediaItemCreator();
    public String cloudPath;
    public String customName;
    public long modifiedTime;
    public String overrideLabel;
    public int width;
    public boolean locked;
    public long size;
    public float scale;
    public String remark;
    public int rotation;
    public int rotationDegrees;
    public boolean hasLocation;
    public int cropRight;
    public boolean mirrored;
    public String extraData;
    public int cropTop;
    public boolean hasCloudSource;
    public boolean hidden;
    public int height;
    public int cropLeft;
    public boolean useCustomName;
    public int cropBottom;
    public boolean pinned;
    public String tag;
    public boolean useThumbnail;
    // Picker fields read when picked media become diary media (DiaryViewModel.convertLocalMedias).
    public String compressPath;
    public String sandboxPath;
    public String originalPath;
    public String realPath;
    public String fileName;
    public String mimeType;

    public MediaItem() {
        // The value -1 marks a creation time that has not been set.
        this.createdTime = -1;
    }

    /**
     * Each later non-empty check overrides the earlier ones. Precedence therefore runs
     * overrideLabel first, then thumbnailPath when useThumbnail is set, then alias, then
     * customName when useCustomName is set, then cloudPath when hasCloudPath is true, and finally
     * path. Example: path "a.jpg", alias "Trip", useThumbnail false and an empty overrideLabel
     * give "Trip". The result is null only when path is null and no other source applies.
     */
    public final String resolveDisplayName() {
        String name = path;
        if (hasCloudPath()) {
            name = cloudPath;
        }
        if (useCustomName && !TextUtils.isEmpty(customName)) {
            name = customName;
        }
        if (!TextUtils.isEmpty(alias)) {
            name = alias;
        }
        if (useThumbnail && !TextUtils.isEmpty(thumbnailPath)) {
            name = thumbnailPath;
        }
        if (!TextUtils.isEmpty(overrideLabel)) {
            name = overrideLabel;
        }
        return name;
    }

    /**
     * True only when the hasCloudSource flag is set and cloudPath is non-empty; resolveDisplayName
     * uses it to decide whether cloudPath can replace path.
     */
    public final boolean hasCloudPath() {
        return this.hasCloudSource && !TextUtils.isEmpty(this.cloudPath);
    }

    /**
     * Requires the hasLocation flag and a non-empty cloudPath; path and the other path fields are
     * not consulted.
     */
    public final boolean hasLocalCopy() {
        return this.hasLocation && !TextUtils.isEmpty(this.cloudPath);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Equality holds when path matches, or uri matches, or timestamp matches; one match is enough.
     * TextUtils.equals counts two nulls as equal, so two items with null paths compare equal, and
     * so do two items that both keep the default timestamp of 0. Each call also writes lastMatch
     * on the receiver, so any collection lookup that calls this method changes that field.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem item = (MediaItem) obj;
        boolean flag = false;
        if (TextUtils.equals(this.path, item.path) || TextUtils.equals(this.uri, item.uri) || this.timestamp == item.timestamp) {
            flag = true;
        }
        this.lastMatch = flag ? item : null;
        return flag;
    }

    /**
     * The write order here must match the read order in the Parcel constructor field by field,
     * because a field added to only one side shifts every later value. originalPath and lastMatch
     * are not written, so after a round trip they hold their defaults.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.path);
        parcel.writeString(this.uri);
        parcel.writeString(this.thumbnailPath);
        parcel.writeString(this.customName);
        parcel.writeString(this.cloudPath);
        parcel.writeString(this.overrideLabel);
        parcel.writeString(this.tag);
        parcel.writeString(this.alias);
        parcel.writeLong(this.size);
        // Each boolean is stored as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        parcel.writeByte((byte) (this.hidden ? 1 : 0));
        parcel.writeByte((byte) (this.hasCloudSource ? 1 : 0));
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(this.description);
        parcel.writeInt(this.rotation);
        parcel.writeByte((byte) (this.mirrored ? 1 : 0));
        parcel.writeByte((byte) (this.useCustomName ? 1 : 0));
        parcel.writeInt(this.cropLeft);
        parcel.writeInt(this.cropTop);
        parcel.writeInt(this.cropRight);
        parcel.writeInt(this.cropBottom);
        parcel.writeInt(this.rotationDegrees);
        parcel.writeInt(this.filterType);
        parcel.writeFloat(this.scale);
        parcel.writeLong(this.duration);
        parcel.writeByte((byte) (this.useThumbnail ? 1 : 0));
        parcel.writeString(this.filterName);
        parcel.writeString(this.extraData);
        parcel.writeLong(this.createdTime);
        parcel.writeLong(this.modifiedTime);
        parcel.writeString(this.remark);
        parcel.writeByte((byte) (this.locked ? 1 : 0));
        parcel.writeByte((byte) (this.pinned ? 1 : 0));
        parcel.writeByte((byte) (this.hasLocation ? 1 : 0));
        parcel.writeString(this.compressPath);
        parcel.writeString(this.sandboxPath);
        parcel.writeString(this.realPath);
        parcel.writeString(this.fileName);
        parcel.writeString(this.mimeType);
    }

    public MediaItem(Parcel parcel) {
        this.createdTime = -1;
        this.timestamp = parcel.readLong();
        this.path = parcel.readString();
        this.uri = parcel.readString();
        this.thumbnailPath = parcel.readString();
        this.customName = parcel.readString();
        this.cloudPath = parcel.readString();
        this.overrideLabel = parcel.readString();
        this.tag = parcel.readString();
        this.alias = parcel.readString();
        this.size = parcel.readLong();
        this.hidden = parcel.readByte() != 0;
        this.hasCloudSource = parcel.readByte() != 0;
        this.width = parcel.readInt();
        this.height = parcel.readInt();
        this.description = parcel.readString();
        this.rotation = parcel.readInt();
        this.mirrored = parcel.readByte() != 0;
        this.useCustomName = parcel.readByte() != 0;
        this.cropLeft = parcel.readInt();
        this.cropTop = parcel.readInt();
        this.cropRight = parcel.readInt();
        this.cropBottom = parcel.readInt();
        this.rotationDegrees = parcel.readInt();
        this.filterType = parcel.readInt();
        this.scale = parcel.readFloat();
        this.duration = parcel.readLong();
        this.useThumbnail = parcel.readByte() != 0;
        this.filterName = parcel.readString();
        this.extraData = parcel.readString();
        this.createdTime = parcel.readLong();
        this.modifiedTime = parcel.readLong();
        this.remark = parcel.readString();
        this.locked = parcel.readByte() != 0;
        this.pinned = parcel.readByte() != 0;
        this.hasLocation = parcel.readByte() != 0;
        this.compressPath = parcel.readString();
        this.sandboxPath = parcel.readString();
        this.realPath = parcel.readString();
        this.fileName = parcel.readString();
        this.mimeType = parcel.readString();
    }
}
