/*
 * Room update adapter that rewrites a stored diary row from a DiaryEntry, matching the row on _id.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.tag.DiaryEntry;
import com.belritro.diarybook.main.db.diary.DiaryDB;

/**
 * Rewrites every column of an existing diary row, matched by _id. A diary that is not stored
 * changes nothing (no row is inserted).
 */
public final class DiaryUpdateAdapter extends EntityDeletionOrUpdateAdapter<DiaryEntry> {
  public DiaryUpdateAdapter(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // UPDATE OR ABORT stops only this statement on a constraint conflict and undoes its changes,
    // leaving earlier statements of the same transaction in place.
    return "UPDATE OR ABORT `diary` SET `_id` = ?,`dDate` = ?,`dTime` = ?,`mood` = ?,`weather` = ?,`title` = ?,`titleSpanJson` = ?,`content` = ?,`textStyleConfig` = ?,`mediaLayoutType` = ?,`diaryBgConfig` = ?,`address` = ?,`status` = ?,`lat` = ?,`lng` = ?,`backupTime` = ?,`addTime` = ?,`updateTime` = ? WHERE `_id` = ?";
  }

  /** Positions 1 to 18 follow DiaryInsertAdapter's column order; 19 is the row's _id. */
  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull DiaryEntry entity) {
    // The same id is bound at position 1, the SET _id value, and at position 19, the WHERE match,
    // so the row keeps its key; a different value at 1 would move the row to a new _id.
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
    statement.bindString(14, entity.getLat());
    statement.bindString(15, entity.getLng());
    statement.bindLong(16, entity.getBackupTime());
    statement.bindLong(17, entity.getAddTime());
    statement.bindLong(18, entity.getUpdateTime());
    statement.bindLong(19, entity.getId());
  }
}
