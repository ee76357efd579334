/*
 * Deletes one row from diary_media by primary key. Room compiles the DELETE once, and this adapter
 * binds each media entity's id at placeholder 1.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.belritro.diarybook.main.db.diary.DiaryDB;
import app.tag.DiaryMedia;

public final class MediaDeleteAdapter extends EntityDeletionOrUpdateAdapter<DiaryMedia> {
  @Override
  @NonNull
  public final String createQuery() {
    return "DELETE FROM `diary_media` WHERE `_id` = ?";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull DiaryMedia entity) {
    // Only the id is read, so the other fields of the entity play no part in choosing the row.
    statement.bindLong(1, entity.getId());
  }

  public MediaDeleteAdapter(@NonNull DiaryDB __db) {
    super(__db);
  }
}
