/*
 * Deletes one row from the diary table by primary key. Room compiles the DELETE once, and this
 * adapter binds each entity's id into its single placeholder.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.belritro.diarybook.main.db.diary.DiaryDB;
import app.tag.DiaryEntry;

public final class DiaryDeleteAdapter extends EntityDeletionOrUpdateAdapter<DiaryEntry> {
  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM `diary` WHERE `_id` = ?";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull DiaryEntry entity) {
    // Placeholder indexes start at 1. Only the id is read, so no other field of the entity affects
    // which row is removed.
    statement.bindLong(1, entity.getId());
  }

  public DiaryDeleteAdapter(@NonNull DiaryDB __db) {
    super(__db);
  }
}
