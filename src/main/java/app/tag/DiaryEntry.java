/*
 * Carries one diary through the app as a mutable value object. The full constructor, the create
 * factory and CREATOR all end in the same eighteen fields. The alias accessors read and write
 * those fields under other names, so a change through one name shows through every alias. equals
 * and hashCode cover all eighteen fields, including the mutable timestamps, so an entry changed
 * after being put in a hash set or map is no longer found there. writeToParcel and CREATOR must
 * stay in step: a new field goes at the same spot in both.
 */
package app.tag;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

import util.AppSettings;

/**
 * One row of the {@code diary} table: the date and time of a diary, its mood and weather, title and
 * content (with their span and style JSON), media layout, background, place, backup state and
 * timestamps. Written in Java so that Kotlin callers can use both the getters and the property
 * form of every field. The field order here is the column order of DiaryInsertAdapter and the
 * parcel order.
 */
public final class DiaryEntry implements Parcelable {
  /** Status value of a diary that has been backed up (see setBackupState). */
  public static final int STATUS_BACKED_UP = 3;

  /**
   * The row key. create draws it from AppSettings.generateId, and getSortKey and equals use it.
   */
  private long id;
  /** The diary's day, "yyyy-MM-dd". */
  @NonNull private String dDate;
  /** The diary's date and time in epoch milliseconds. */
  private long dTime;
  /**
   * Mood id, also read through getMoodId and moodId.
   */
  private int mood;
  /**
   * Weather id; create starts it at 0.
   */
  private int weather;
  @NonNull private String title;
  /**
   * Span JSON for the title, kept apart from the plain title text; create leaves it empty.
   */
  @NonNull private String titleSpanJson;
  @NonNull private String content;
  @NonNull private String textStyleConfig;
  private int mediaLayoutType;
  @NonNull private String diaryBgConfig;
  @NonNull private String address;
  /**
   * Written by setStatus and setBackupState and read by getStatus, getType and getBackupState;
   * STATUS_BACKED_UP is the value for a backed-up diary.
   */
  private int status;
  /**
   * Latitude and longitude are kept as text and are empty for a new diary.
   */
  @NonNull private String lat;
  @NonNull private String lng;
  /**
   * Epoch milliseconds of the last backup; create sets it to 0.
   */
  private long backupTime;
  /**
   * create sets addTime and updateTime to the same instant. No setter here moves updateTime, so
   * code that edits the diary must set it itself.
   */
  private long addTime;
  private long updateTime;

  /**
   * Takes every column in table order without checks; CREATOR calls it with the parcel's values in
   * the same order.
   */
  public DiaryEntry(long id, @NonNull String dDate, long dTime, int mood, int weather,
      @NonNull String title, @NonNull String titleSpanJson, @NonNull String content,
      @NonNull String textStyleConfig, int mediaLayoutType, @NonNull String diaryBgConfig,
      @NonNull String address, int status, @NonNull String lat, @NonNull String lng,
      long backupTime, long addTime, long updateTime) {
    this.id = id;
    this.dDate = dDate;
    this.dTime = dTime;
    this.mood = mood;
    this.weather = weather;
    this.title = title;
    this.titleSpanJson = titleSpanJson;
    this.content = content;
    this.textStyleConfig = textStyleConfig;
    this.mediaLayoutType = mediaLayoutType;
    this.diaryBgConfig = diaryBgConfig;
    this.address = address;
    this.status = status;
    this.lat = lat;
    this.lng = lng;
    this.backupTime = backupTime;
    this.addTime = addTime;
    this.updateTime = updateTime;
  }

  /**
   * A new diary with a fresh id, no weather, place, background or text style, status 0 and never
   * backed up; addTime and updateTime are now.
   *
   * @param dDate the day, "yyyy-MM-dd"
   * @param dTime the date and time in epoch milliseconds
   */
  @NonNull
  public static DiaryEntry create(@NonNull String dDate, long dTime, int mood, @NonNull String title,
      @NonNull String content, int mediaLayoutType) {
    // One clock reading serves both addTime and updateTime, so a new entry's two times are equal.
    long now = System.currentTimeMillis();
    // Weather and status start at 0, backupTime at 0, and the span, style, background, address,
    // lat and lng strings empty.
    return new DiaryEntry(AppSettings.generateId(), dDate, dTime, mood, 0, title, "", content, "",
        mediaLayoutType, "", "", 0, "", "", 0L, now, now);
  }

  public long getId() { return id; }
  public void setId(long id) { this.id = id; }

  @NonNull public String getDDate() { return dDate; }
  public void setDDate(@NonNull String dDate) { this.dDate = dDate; }

  public long getDTime() { return dTime; }
  public void setDTime(long dTime) { this.dTime = dTime; }

  public int getMood() { return mood; }
  public void setMood(int mood) { this.mood = mood; }

  public int getWeather() { return weather; }
  public void setWeather(int weather) { this.weather = weather; }

  @NonNull public String getTitle() { return title; }
  public void setTitle(@NonNull String title) { this.title = title; }

  @NonNull public String getTitleSpanJson() { return titleSpanJson; }
  public void setTitleSpanJson(@NonNull String titleSpanJson) { this.titleSpanJson = titleSpanJson; }

  @NonNull public String getContent() { return content; }
  public void setContent(@NonNull String content) { this.content = content; }

  @NonNull public String getTextStyleConfig() { return textStyleConfig; }
  public void setTextStyleConfig(@NonNull String textStyleConfig) { this.textStyleConfig = textStyleConfig; }

  public int getMediaLayoutType() { return mediaLayoutType; }
  public void setMediaLayoutType(int mediaLayoutType) { this.mediaLayoutType = mediaLayoutType; }

  @NonNull public String getDiaryBgConfig() { return diaryBgConfig; }
  public void setDiaryBgConfig(@NonNull String diaryBgConfig) { this.diaryBgConfig = diaryBgConfig; }

  @NonNull public String getAddress() { return address; }
  public void setAddress(@NonNull String address) { this.address = address; }

  public int getStatus() { return status; }
  public void setStatus(int status) { this.status = status; }

  @NonNull public String getLat() { return lat; }
  public void setLat(@NonNull String lat) { this.lat = lat; }

  @NonNull public String getLng() { return lng; }
  public void setLng(@NonNull String lng) { this.lng = lng; }

  public long getBackupTime() { return backupTime; }
  public void setBackupTime(long backupTime) { this.backupTime = backupTime; }

  public long getAddTime() { return addTime; }
  public void setAddTime(long addTime) { this.addTime = addTime; }

  public long getUpdateTime() { return updateTime; }
  public void setUpdateTime(long updateTime) { this.updateTime = updateTime; }

  // Other names callers use for the same columns.

  /** The date and time in epoch milliseconds (dTime). */
  public long getDate() { return dTime; }

  /** The date and time in epoch milliseconds (dTime). */
  public long getTime() { return dTime; }

  /** The date and time in epoch milliseconds (dTime). */
  public long getCalendar() { return dTime; }

  /** The date and time in epoch milliseconds (dTime). */
  public long timestamp() { return dTime; }

  /** The day as "yyyy-MM-dd" (dDate). */
  @NonNull public String date() { return dDate; }

  /** The mood id (mood). */
  public int getMoodId() { return mood; }

  /** The mood id (mood). */
  public int moodId() { return mood; }

  /** The status; 3 marks a backed-up diary. */
  public int getType() { return status; }

  /** The status; 3 marks a backed-up diary. */
  public int getBackupState() { return status; }
  /**
   * Writes status, the same field that getStatus and getType read.
   */
  public void setBackupState(int backupState) { this.status = backupState; }

  /** When the diary was last changed (updateTime). */
  public long getLastUpdateTime() { return updateTime; }

  /** The key that tells list rows apart: the diary id. */
  public long getSortKey() { return id; }

  /** The background JSON (diaryBgConfig). */
  @NonNull public String getBackgroundJson() { return diaryBgConfig; }

  /** The background JSON (diaryBgConfig). */
  @NonNull public String getBgJson() { return diaryBgConfig; }

  /** The text style JSON (textStyleConfig). */
  @NonNull public String getTextStyleJson() { return textStyleConfig; }

  /**
   * Primitive fields are checked first, so most mismatches end before any string comparison.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The class is final, so this instanceof check only accepts other DiaryEntry objects.
    if (!(o instanceof DiaryEntry)) return false;
    DiaryEntry other = (DiaryEntry) o;
    return id == other.id
        && dTime == other.dTime
        && mood == other.mood
        && weather == other.weather
        && mediaLayoutType == other.mediaLayoutType
        && status == other.status
        && backupTime == other.backupTime
        && addTime == other.addTime
        && updateTime == other.updateTime
        && dDate.equals(other.dDate)
        && title.equals(other.title)
        && titleSpanJson.equals(other.titleSpanJson)
        && content.equals(other.content)
        && textStyleConfig.equals(other.textStyleConfig)
        && diaryBgConfig.equals(other.diaryBgConfig)
        && address.equals(other.address)
        && lat.equals(other.lat)
        && lng.equals(other.lng);
  }

  @Override
  public int hashCode() {
    // Hashes the same eighteen fields that equals compares, so equal entries hash alike.
    return Objects.hash(id, dDate, dTime, mood, weather, title, titleSpanJson, content,
        textStyleConfig, mediaLayoutType, diaryBgConfig, address, status, lat, lng, backupTime,
        addTime, updateTime);
  }

  @NonNull
  @Override
  public String toString() {
    // Prints every field, full content included, under the labels TDiary and _id.
    return "TDiary(_id=" + id + ", dDate=" + dDate + ", dTime=" + dTime + ", mood=" + mood
        + ", weather=" + weather + ", title=" + title + ", titleSpanJson=" + titleSpanJson
        + ", content=" + content + ", textStyleConfig=" + textStyleConfig
        + ", mediaLayoutType=" + mediaLayoutType + ", diaryBgConfig=" + diaryBgConfig
        + ", address=" + address + ", status=" + status + ", lat=" + lat + ", lng=" + lng
        + ", backupTime=" + backupTime + ", addTime=" + addTime + ", updateTime=" + updateTime + ")";
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  /** Writes the eighteen fields in declaration order; CREATOR reads them back in that order. */
  @Override
  public void writeToParcel(@NonNull Parcel out, int flags) {
    out.writeLong(id);
    out.writeString(dDate);
    out.writeLong(dTime);
    out.writeInt(mood);
    out.writeInt(weather);
    out.writeString(title);
    out.writeString(titleSpanJson);
    out.writeString(content);
    out.writeString(textStyleConfig);
    out.writeInt(mediaLayoutType);
    out.writeString(diaryBgConfig);
    out.writeString(address);
    // status goes between address and lat, the constructor's parameter order that CREATOR relies
    // on.
    out.writeInt(status);
    out.writeString(lat);
    out.writeString(lng);
    out.writeLong(backupTime);
    out.writeLong(addTime);
    out.writeLong(updateTime);
  }

  public static final Parcelable.Creator<DiaryEntry> CREATOR = new Parcelable.Creator<DiaryEntry>() {
    @Override
    public DiaryEntry createFromParcel(Parcel in) {
      // Java evaluates arguments left to right, so each read takes the next value written by
      // writeToParcel. Swapping two reads of the same kind would silently swap two fields.
      return new DiaryEntry(in.readLong(), in.readString(), in.readLong(), in.readInt(),
          in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(),
          in.readInt(), in.readString(), in.readString(), in.readInt(), in.readString(),
          in.readString(), in.readLong(), in.readLong(), in.readLong());
    }

    @Override
    public DiaryEntry[] newArray(int size) {
      // Gives an empty array of the requested length for Parcelable array reads.
      return new DiaryEntry[size];
    }
  };
}
