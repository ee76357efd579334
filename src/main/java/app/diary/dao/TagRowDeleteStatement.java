/*
 * Room shared statement that removes one row from tag; the caller binds the tagId, and the
 * compiled statement is reused between calls.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;
import com.belritro.diarybook.main.db.diary.DiaryDB;

/**
 * Deletes one tag by its tagId. Links in diary_tag are not touched; they are removed separately.
 */
public final class TagRowDeleteStatement extends SharedSQLiteStatement {
  public TagRowDeleteStatement(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM tag WHERE tagId=?";
  }
}
