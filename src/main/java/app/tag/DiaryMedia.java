/*
 * Carries one diary media item as a mutable value object, built by the full constructor, a typed
 * factory or CREATOR. Every factory goes through newMedia, which stamps a generated id and one
 * clock reading and leaves diaryId 0 until the caller ties the media to a diary. Alias accessors
 * read and write the same few fields, mainly localPath, partIndex, fileName, type and checkSum, so
 * setting one alias changes what the others return. equals, hashCode and the parcel cover the
 * sixteen stored fields and leave out inRow, so layout state neither affects equality nor survives
 * a parcel round trip.
 */
package app.tag;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.Objects;

import util.AppSettings;

/**
 * One row of the {@code diary_media} table: a picture (type 1), video (type 2) or voice note (type
 * 3) of a diary. partIndex is the content position the media sits at and subPartIndex its order
 * within a group added together; localPath is the app's own copy, originalPath where it came from
 * (often a content uri), message a voice note's name. Written in Java so that Kotlin callers can
 * use both the getters and the property form. The field order is the column order of
 * MediaInsertAdapter and the parcel order.
 */
public final class DiaryMedia implements Parcelable {
  /**
   * Values of type; isImage, isVideo, isRemote and isCustomName test against them.
   */
  public static final int TYPE_IMAGE = 1;
  public static final int TYPE_VIDEO = 2;
  public static final int TYPE_AUDIO = 3;

  private long id;
  /**
   * Id of the owning diary; every factory here leaves it 0 until setDiaryId is called.
   */
  private long diaryId;
  /**
   * Content position; setSortIndex and setPosition also write it, and key() prints it first.
   */
  private int partIndex;
  private int subPartIndex;
  @NonNull private String fileName;
  @NonNull private String localPath;
  @NonNull private String originalPath;
  @NonNull private String message;
  /**
   * Pixel size; voice notes always get 0 by 0 from createAudio.
   */
  private int width;
  private int height;
  /**
   * Bytes; the createVideo overload that takes width before duration stores 0 here.
   */
  private long size;
  private int type;
  /**
   * Milliseconds for video and voice; pictures made by create get 0.
   */
  private long duration;
  /**
   * Also reached as getHash and getMd5; every factory leaves it empty.
   */
  @NonNull private String checkSum;
  private long addTime;
  private long updateTime;

  /** Layout scratch flag of the media layouts (placed in a row yet); not stored, not compared. */
  private transient boolean inRow;

  /**
   * Takes every column in table order without checks; CREATOR calls it with the parcel's values in
   * this same order.
   */
  public DiaryMedia(long id, long diaryId, int partIndex, int subPartIndex, @NonNull String fileName,
      @NonNull String localPath, @NonNull String originalPath, @NonNull String message, int width,
      int height, long size, int type, long duration, @NonNull String checkSum, long addTime,
      long updateTime) {
    this.id = id;
    this.diaryId = diaryId;
    this.partIndex = partIndex;
    this.subPartIndex = subPartIndex;
    this.fileName = fileName;
    this.localPath = localPath;
    this.originalPath = originalPath;
    this.message = message;
    this.width = width;
    this.height = height;
    this.size = size;
    this.type = type;
    this.duration = duration;
    this.checkSum = checkSum;
    this.addTime = addTime;
    this.updateTime = updateTime;
  }

  /** A new media with a fresh id, not yet tied to a diary (diaryId 0), no message or checksum. */
  private static DiaryMedia newMedia(int type, int partIndex, int subPartIndex,
      @NonNull String fileName, @NonNull String localPath, @NonNull String originalPath,
      @NonNull String message, int width, int height, long size, long duration) {
    // One clock reading serves both times, so a new media item's addTime equals its updateTime.
    long now = System.currentTimeMillis();
    // The id comes from AppSettings.generateId; diaryId starts at 0 and checkSum empty.
    return new DiaryMedia(AppSettings.generateId(), 0L, partIndex, subPartIndex, fileName,
        localPath, originalPath, message, width, height, size, type, duration, "", now, now);
  }

  /** A picture of the given size in pixels and bytes. */
  @NonNull
  public static DiaryMedia create(int partIndex, int subPartIndex, int width, int height, long size,
      @NonNull String fileName, @NonNull String localPath, @NonNull String originalPath) {
    // Pictures made here carry no duration and no message.
    return newMedia(TYPE_IMAGE, partIndex, subPartIndex, fileName, localPath, originalPath, "",
        width, height, size, 0L);
  }

  /** A picture of the given size in pixels and bytes; same as {@link #create}. */
  @NonNull
  public static DiaryMedia createImage(int partIndex, int subPartIndex, int width, int height,
      long size, @NonNull String fileName, @NonNull String localPath, @NonNull String originalPath) {
    // Delegates to create, so both picture factories with this argument order build identical
    // objects.
    return create(partIndex, subPartIndex, width, height, size, fileName, localPath, originalPath);
  }

  /** A picture picked from the gallery. */
  @NonNull
  public static DiaryMedia createImage(int partIndex, int subPartIndex, @NonNull String fileName,
      @NonNull String localPath, @NonNull String originalPath, int width, int height, long duration,
      long size) {
    // Differs from create in argument order, with the paths before the sizes, and stores the given
    // duration as passed.
    return newMedia(TYPE_IMAGE, partIndex, subPartIndex, fileName, localPath, originalPath, "",
        width, height, size, duration);
  }

  /** A video picked from the gallery; its size in bytes is not known here and stays 0. */
  @NonNull
  public static DiaryMedia createVideo(int partIndex, int subPartIndex, int width, int height,
      long duration, @NonNull String fileName, @NonNull String localPath,
      @NonNull String originalPath) {
    // The overloads differ only in argument order: this one puts width, height and duration first
    // and the three paths last.
    return newMedia(TYPE_VIDEO, partIndex, subPartIndex, fileName, localPath, originalPath, "",
        width, height, 0L, duration);
  }

  /** A video of the given size in pixels and bytes and duration in milliseconds. */
  @NonNull
  public static DiaryMedia createVideo(int partIndex, int subPartIndex, @NonNull String fileName,
      @NonNull String localPath, @NonNull String originalPath, int width, int height, long size,
      long duration) {
    // This overload takes the paths first, then width, height, size and duration, and keeps the
    // given size.
    return newMedia(TYPE_VIDEO, partIndex, subPartIndex, fileName, localPath, originalPath, "",
        width, height, size, duration);
  }

  /** A voice note named {@code message}, with its size in bytes and duration in milliseconds. */
  @NonNull
  public static DiaryMedia createAudio(int partIndex, @NonNull String fileName,
      @NonNull String localPath, @NonNull String originalPath, @NonNull String message, long size,
      long duration) {
    // Voice notes always get subPartIndex 0 and zero width and height; message holds the name.
    return newMedia(TYPE_AUDIO, partIndex, 0, fileName, localPath, originalPath, message, 0, 0,
        size, duration);
  }

  /** A voice note recorded to a file; same as {@link #createAudio}. */
  @NonNull
  public static DiaryMedia createFromFile(int partIndex, @NonNull String fileName,
      @NonNull String localPath, @NonNull String originalPath, @NonNull String message, long size,
      long duration) {
    // Delegates, so any change to createAudio applies here as well.
    return createAudio(partIndex, fileName, localPath, originalPath, message, size, duration);
  }

  public long getId() { return id; }
  public void setId(long id) { this.id = id; }

  public long getDiaryId() { return diaryId; }
  public void setDiaryId(long diaryId) { this.diaryId = diaryId; }

  public int getPartIndex() { return partIndex; }
  public void setPartIndex(int partIndex) { this.partIndex = partIndex; }

  public int getSubPartIndex() { return subPartIndex; }
  public void setSubPartIndex(int subPartIndex) { this.subPartIndex = subPartIndex; }

  @NonNull public String getFileName() { return fileName; }
  public void setFileName(@NonNull String fileName) { this.fileName = fileName; }

  @NonNull public String getLocalPath() { return localPath; }
  public void setLocalPath(@NonNull String localPath) { this.localPath = localPath; }

  @NonNull public String getOriginalPath() { return originalPath; }
  public void setOriginalPath(@NonNull String originalPath) { this.originalPath = originalPath; }

  @NonNull public String getMessage() { return message; }
  public void setMessage(@NonNull String message) { this.message = message; }

  public int getWidth() { return width; }
  public void setWidth(int width) { this.width = width; }

  public int getHeight() { return height; }
  public void setHeight(int height) { this.height = height; }

  public long getSize() { return size; }
  public void setSize(long size) { this.size = size; }

  public int getType() { return type; }
  public void setType(int type) { this.type = type; }

  public long getDuration() { return duration; }
  public void setDuration(long duration) { this.duration = duration; }

  @NonNull public String getCheckSum() { return checkSum; }
  public void setCheckSum(@NonNull String checkSum) { this.checkSum = checkSum; }

  public long getAddTime() { return addTime; }
  public void setAddTime(long addTime) { this.addTime = addTime; }

  public long getUpdateTime() { return updateTime; }
  public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }

  /**
   * Starts false on every object, including one rebuilt from a parcel, because no constructor sets
   * it.
   */
  public boolean getInRow() { return inRow; }
  public void setInRow(boolean inRow) { this.inRow = inRow; }

  // Other names callers use for the same columns.

  /** The id (_id). */
  public long getMediaId() { return id; }

  /** The content position (partIndex). */
  public int getSortIndex() { return partIndex; }
  /**
   * Writes partIndex, the same field that setPosition writes.
   */
  public void setSortIndex(int sortIndex) { this.partIndex = sortIndex; }

  /** The order within its group (subPartIndex). */
  public int getSubSortIndex() { return subPartIndex; }
  /**
   * Writes subPartIndex, which key() prints as its second part.
   */
  public void setSubSortIndex(int subSortIndex) { this.subPartIndex = subSortIndex; }

  /** Moves the media to a content position (partIndex). */
  public void setPosition(int position) { this.partIndex = position; }

  /** The app's own copy of the file (localPath). */
  @NonNull public String getPath() { return localPath; }
  /**
   * setPath, setThumbPath, setThumbnail and setUri all replace localPath. The last one called wins
   * for every getter that reads localPath, including getUrl and getFilePath.
   */
  public void setPath(@NonNull String path) { this.localPath = path; }

  /** The app's own copy of the file (localPath). */
  @NonNull public String path() { return localPath; }

  /** The app's own copy of the file (localPath). */
  @NonNull public String getFilePath() { return localPath; }

  /** What an image loader shows for it: the app's own copy (localPath). */
  @NonNull public String getUrl() { return localPath; }

  /** The file a preview is drawn from: the app's own copy (localPath). */
  @NonNull public String getThumbPath() { return localPath; }
  /**
   * Replaces localPath itself; no separate thumbnail file is kept.
   */
  public void setThumbPath(@NonNull String thumbPath) { this.localPath = thumbPath; }

  /** The file a preview is drawn from: the app's own copy (localPath). */
  @NonNull public String getThumbnail() { return localPath; }
  public void setThumbnail(@NonNull String thumbnail) { this.localPath = thumbnail; }

  /** The file or uri the media is read from (localPath). */
  @NonNull public String getUri() { return localPath; }
  /**
   * Accepts a uri string in the same field that holds file paths.
   */
  public void setUri(@NonNull String uri) { this.localPath = uri; }

  /** The file name (fileName). */
  @NonNull public String getName() { return fileName; }
  /**
   * Renames by replacing fileName, which getFileName also returns.
   */
  public void setName(@NonNull String name) { this.fileName = name; }

  /** The file checksum (checkSum). */
  @NonNull public String getHash() { return checkSum; }
  /**
   * setHash and setMd5 both write checkSum.
   */
  public void setHash(@NonNull String hash) { this.checkSum = hash; }

  /** The kind of media: 1 picture, 2 video, 3 voice (type). */
  public int getMediaType() { return type; }

  /** The kind of media: 1 picture, 2 video, 3 voice (type). */
  public int getMimeType() { return type; }
  /**
   * Changing the type here also changes what isImage, isVideo, isRemote and isCustomName return.
   */
  public void setMimeType(int mimeType) { this.type = mimeType; }

  /** The file checksum (checkSum). */
  @NonNull public String getMd5() { return checkSum; }
  public void setMd5(@NonNull String md5) { this.checkSum = md5; }

  /**
   * True only for type 1. A type outside 1 to 3 makes every kind check false.
   */
  public boolean isImage() { return type == TYPE_IMAGE; }

  public boolean isVideo() { return type == TYPE_VIDEO; }

  /** Whether this is a voice note (type 3), whose files live apart from pictures and videos. */
  public boolean isRemote() { return type == TYPE_AUDIO; }

  /** Only voice notes carry a name of the user's choosing, kept in message. */
  public boolean isCustomName() { return type == TYPE_AUDIO; }

  /** A voice note's name (message). */
  @NonNull public String getCustomName() { return message; }
  /**
   * Writes message whatever the type; isCustomName still answers by type alone.
   */
  public void setCustomName(@NonNull String customName) { this.message = customName; }

  /** When the media was added (addTime). */
  public long date() { return addTime; }

  /**
   * The media's place in its diary as text, zero-padded so that text order is position order:
   * partIndex, then subPartIndex.
   */
  @NonNull
  public String key() {
    // Ten digits per part keep text order equal to numeric order for values of 0 and up. For
    // example, partIndex 3 and subPartIndex 12 give 0000000003-0000000012, which sorts before
    // 0000000010-0000000000. This ordering holds only for non-negative values, because a negative
    // one prints with a leading minus.
    return String.format(Locale.ROOT, "%010d-%010d", partIndex, subPartIndex);
  }

  /**
   * Compares the sixteen stored fields, primitives before strings. inRow is left out, so two
   * objects that differ only in layout state are equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DiaryMedia)) return false;
    DiaryMedia other = (DiaryMedia) o;
    return id == other.id
        && diaryId == other.diaryId
        && partIndex == other.partIndex
        && subPartIndex == other.subPartIndex
        && width == other.width
        && height == other.height
        && size == other.size
        && type == other.type
        && duration == other.duration
        && addTime == other.addTime
        && updateTime == other.updateTime
        && fileName.equals(other.fileName)
        && localPath.equals(other.localPath)
        && originalPath.equals(other.originalPath)
        && message.equals(other.message)
        && checkSum.equals(other.checkSum);
  }

  @Override
  public int hashCode() {
    // Hashes the same sixteen fields equals compares. Changing any of them, updateTime included,
    // changes the hash of an object already held in a hash set or map.
    return Objects.hash(id, diaryId, partIndex, subPartIndex, fileName, localPath, originalPath,
        message, width, height, size, type, duration, checkSum, addTime, updateTime);
  }

  @NonNull
  @Override
  public String toString() {
    // Lists every stored field under the labels TDiaryMedia and _id; inRow is not printed.
    return "TDiaryMedia(_id=" + id + ", diaryId=" + diaryId + ", partIndex=" + partIndex
        + ", subPartIndex=" + subPartIndex + ", fileName=" + fileName + ", localPath=" + localPath
        + ", originalPath=" + originalPath + ", message=" + message + ", width=" + width
        + ", height=" + height + ", size=" + size + ", type=" + type + ", duration=" + duration
        + ", checkSum=" + checkSum + ", addTime=" + addTime + ", updateTime=" + updateTime + ")";
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  /** Writes the sixteen stored fields in declaration order; CREATOR reads them in that order. */
  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    out.writeLong(id);
    out.writeLong(diaryId);
    out.writeInt(partIndex);
    out.writeInt(subPartIndex);
    out.writeString(fileName);
    out.writeString(localPath);
    out.writeString(originalPath);
    out.writeString(message);
    out.writeInt(width);
    out.writeInt(height);
    out.writeLong(size);
    // type is written after size and before duration; CREATOR reads an int at exactly that spot.
    out.writeInt(type);
    out.writeLong(duration);
    out.writeString(checkSum);
    out.writeLong(addTime);
    out.writeLong(updateTime);
  }

  public static final Parcelable.Creator<DiaryMedia> CREATOR = new Parcelable.Creator<DiaryMedia>() {
    @Override
    public DiaryMedia createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so each read matches the next write in
      // writeToParcel. Reordering two reads of the same kind would silently swap fields.
      return new DiaryMedia(in.readLong(), in.readLong(), in.readInt(), in.readInt(),
          in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(),
          in.readInt(), in.readLong(), in.readInt(), in.readLong(), in.readString(), in.readLong(),
          in.readLong());
    }

    @Override
    public DiaryMedia[] newArray(int size) {
      // Gives an empty array of the requested length for Parcelable array reads.
      return new DiaryMedia[size];
    }
  };
}
