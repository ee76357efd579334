/*
 * Room insertion adapter that stores one text part of a diary: its position in the diary, its
 * content, its span JSON and its timestamps.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.tag.DiaryRecord;
import com.belritro.diarybook.main.db.diary.DiaryDB;

/**
 * Writes one text part of a diary. INSERT OR REPLACE overwrites a row with the same _id.
 */
public final class TextInsertAdapter extends EntityInsertionAdapter<DiaryRecord> {
  public TextInsertAdapter(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `diary_text` (`_id`,`diaryId`,`partIndex`,`content`,`spanJson`,`addTime`,`updateTime`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull DiaryRecord entity) {
    // The _id comes from the entity, so writing a part with an existing _id replaces that whole
    // row, including its diaryId and partIndex.
    statement.bindLong(1, entity.get_id());
    statement.bindLong(2, entity.getDiaryId());
    statement.bindLong(3, entity.getPartIndex());
    statement.bindString(4, entity.getContent());
    statement.bindString(5, entity.getSpanJson());
    statement.bindLong(6, entity.getAddTime());
    statement.bindLong(7, entity.getUpdateTime());
  }
}
