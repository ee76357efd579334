/*
 * Room insertion adapter that writes a DiaryTag row with its id, text and timestamps.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.tag.DiaryTag;
import com.belritro.diarybook.main.db.diary.DiaryDB;

/**
 * Writes one tag. INSERT OR REPLACE overwrites the tag with the same tagId, which is how a renamed
 * tag is saved.
 */
public final class TagInsertAdapter extends EntityInsertionAdapter<DiaryTag> {
  public TagInsertAdapter(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `tag` (`tagId`,`tagContent`,`addTime`,`updateTime`) VALUES (?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull DiaryTag entity) {
    // Bind positions follow the column order tagId, tagContent, addTime, updateTime; changing one
    // order without the other would store values in the wrong columns.
    statement.bindLong(1, entity.getTagId());
    statement.bindString(2, entity.getTagContent());
    statement.bindLong(3, entity.getAddTime());
    statement.bindLong(4, entity.getUpdateTime());
  }
}
