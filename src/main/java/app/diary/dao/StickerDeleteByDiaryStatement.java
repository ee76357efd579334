/*
 * Holds one reusable compiled statement that removes every diary_sticker row of a diary. Callers
 * bind the diary id at index 1, execute the statement, and release it afterwards.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.SharedSQLiteStatement;
import com.belritro.diarybook.main.db.diary.DiaryDB;

public final class StickerDeleteByDiaryStatement extends SharedSQLiteStatement {
  public StickerDeleteByDiaryStatement(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    final String _query = "DELETE FROM diary_sticker WHERE diaryId=?";
    return _query;
  }
}
