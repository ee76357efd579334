/*
 * Holds one reusable compiled statement that deletes diary_tag rows by their _id, bound at index
 * 1, rather than by tagId.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;
import com.belritro.diarybook.main.db.diary.DiaryDB;

public final class TagDeleteStatement extends SharedSQLiteStatement {
  public TagDeleteStatement(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String _query = "DELETE FROM diary_tag WHERE _id=?";
    return _query;
  }
}
