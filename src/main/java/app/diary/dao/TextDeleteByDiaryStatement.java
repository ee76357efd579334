/*
 * Holds one reusable compiled statement that removes every diary_text row of a diary. Callers bind
 * the diary id at index 1, execute it, then release it.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;
import com.belritro.diarybook.main.db.diary.DiaryDB;

public final class TextDeleteByDiaryStatement extends SharedSQLiteStatement {
  public TextDeleteByDiaryStatement(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String _query = "DELETE FROM diary_text WHERE diaryId=?";
    return _query;
  }
}
