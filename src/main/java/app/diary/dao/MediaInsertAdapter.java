/*
 * Writes a media entity into diary_media by binding its sixteen fields into Room's compiled INSERT
 * OR REPLACE statement. A row whose key conflicts is overwritten instead of causing an error.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.tag.DiaryMedia;
import com.belritro.diarybook.main.db.diary.DiaryDB;

public final class MediaInsertAdapter extends EntityInsertionAdapter<DiaryMedia> {
  public MediaInsertAdapter(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // OR REPLACE deletes any row that conflicts on a key before inserting, so re-saving a media
    // item with the same _id updates it.
    return "INSERT OR REPLACE INTO `diary_media` (`_id`,`diaryId`,`partIndex`,`subPartIndex`,`fileName`,`localPath`,`originalPath`,`message`,`width`,`height`,`size`,`type`,`duration`,`checkSum`,`addTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull DiaryMedia entity) {
    // Bind indexes follow the column list in order: for example, index 2 is diaryId, 12 is type
    // and 14 is checkSum. A new column needs a new placeholder and matching index here.
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getDiaryId());
    statement.bindLong(3, entity.getPartIndex());
    statement.bindLong(4, entity.getSubPartIndex());
    statement.bindString(5, entity.getFileName());
    statement.bindString(6, entity.getLocalPath());
    statement.bindString(7, entity.getOriginalPath());
    statement.bindString(8, entity.getMessage());
    statement.bindLong(9, entity.getWidth());
    statement.bindLong(10, entity.getHeight());
    statement.bindLong(11, entity.getSize());
    statement.bindLong(12, entity.getType());
    statement.bindLong(13, entity.getDuration());
    statement.bindString(14, entity.getCheckSum());
    statement.bindLong(15, entity.getAddTime());
    statement.bindLong(16, entity.getUpdateTime());
  }
}
