/*
 * Holds one reusable compiled statement that removes every diary_media row belonging to a diary.
 * Callers bind the diary id at index 1, execute the statement, then release it.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;
import com.belritro.diarybook.main.db.diary.DiaryDB;

public final class MediaDeleteByDiaryStatement extends SharedSQLiteStatement {
  public MediaDeleteByDiaryStatement(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String _query = "DELETE FROM diary_media WHERE diaryId=?";
    return _query;
  }
}
