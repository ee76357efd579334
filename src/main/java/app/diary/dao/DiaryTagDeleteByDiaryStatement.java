/*
 * Room shared statement that deletes the diary_tag rows of one diary; the caller binds the diaryId
 * to the placeholder, and the compiled statement is reused across calls.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;
import com.belritro.diarybook.main.db.diary.DiaryDB;

/**
 * Removes every tag link of one diary, matching diary_tag rows on diaryId. The tags stay.
 */
public final class DiaryTagDeleteByDiaryStatement extends SharedSQLiteStatement {
  public DiaryTagDeleteByDiaryStatement(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM diary_tag WHERE diaryId=?";
  }
}
