/*
 * Deletes one row from diary_text by primary key. Room compiles the DELETE once, and this adapter
 * binds each record's id at placeholder 1.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.belritro.diarybook.main.db.diary.DiaryDB;
import app.tag.DiaryRecord;

public final class TextDeleteAdapter extends EntityDeletionOrUpdateAdapter<DiaryRecord> {
  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM `diary_text` WHERE `_id` = ?";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull DiaryRecord entity) {
    // Only the id is read, so the other fields of the entity never change which row is removed.
    statement.bindLong(1, entity.get_id());
  }

  public TextDeleteAdapter(@NonNull DiaryDB __db) {
    super(__db);
  }
}
