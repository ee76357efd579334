/*
 * Room insertion adapter that writes one diary-tag link row from a DiaryAttachment.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.tag.DiaryAttachment;
import com.belritro.diarybook.main.db.diary.DiaryDB;

/**
 * Links a diary to a tag. The pair is the key, so linking the same pair twice keeps one row.
 */
public final class DiaryTagInsertAdapter extends EntityInsertionAdapter<DiaryAttachment> {
  public DiaryTagInsertAdapter(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    return "INSERT OR REPLACE INTO `diary_tag` (`diaryId`,`tagId`) VALUES (?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull DiaryAttachment entity) {
    statement.bindLong(1, entity.getDiaryId());
    statement.bindLong(2, entity.getTagId());
  }
}
