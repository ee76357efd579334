/*
 * Holds one reusable compiled statement that deletes every diary_tag row whose tagId equals the
 * value bound at index 1.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;
import com.belritro.diarybook.main.db.diary.DiaryDB;

public final class TagDeleteByDiaryStatement extends SharedSQLiteStatement {
  public TagDeleteByDiaryStatement(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String _query = "DELETE FROM diary_tag WHERE tagId=?";
    return _query;
  }
}
