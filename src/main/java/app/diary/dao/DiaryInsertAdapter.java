/*
 * Saves a diary entity into the diary table by binding its eighteen fields into Room's compiled
 * INSERT OR REPLACE statement. A new id adds a row, and an id that conflicts overwrites the
 * existing one.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.tag.DiaryEntry;
import com.belritro.diarybook.main.db.diary.DiaryDB;

public final class DiaryInsertAdapter extends EntityInsertionAdapter<DiaryEntry> {
  public DiaryInsertAdapter(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // With OR REPLACE, a row that conflicts on a key is removed and this row takes its place, so
    // saving an edited entry replaces it instead of failing.
    return "INSERT OR REPLACE INTO `diary` (`_id`,`dDate`,`dTime`,`mood`,`weather`,`title`,`titleSpanJson`,`content`,`textStyleConfig`,`mediaLayoutType`,`diaryBgConfig`,`address`,`status`,`lat`,`lng`,`backupTime`,`addTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull DiaryEntry entity) {
    // Each index is the 1-based position of its column in the list above, so adding or reordering
    // a column means shifting these calls. For example, index 13 fills status, the 13th column,
    // and index 18 fills updateTime, the last one.
    statement.bindLong(1, entity.getId());
    statement.bindString(2, entity.getDDate());
    statement.bindLong(3, entity.getDTime());
    statement.bindLong(4, entity.getMood());
    statement.bindLong(5, entity.getWeather());
    statement.bindString(6, entity.getTitle());
    statement.bindString(7, entity.getTitleSpanJson());
    statement.bindString(8, entity.getContent());
    statement.bindString(9, entity.getTextStyleConfig());
    statement.bindLong(10, entity.getMediaLayoutType());
    statement.bindString(11, entity.getDiaryBgConfig());
    statement.bindString(12, entity.getAddress());
    statement.bindLong(13, entity.getStatus());
    // lat and lng are stored as text, so they are bound with bindString rather than as numbers.
    statement.bindString(14, entity.getLat());
    statement.bindString(15, entity.getLng());
    statement.bindLong(16, entity.getBackupTime());
    statement.bindLong(17, entity.getAddTime());
    statement.bindLong(18, entity.getUpdateTime());
  }
}
