/*
 * Writes a sticker record into diary_sticker by binding its thirteen fields into Room's compiled
 * INSERT OR REPLACE statement. A row whose key conflicts is replaced.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.tag.AttachmentRecord;
import com.belritro.diarybook.main.db.diary.DiaryDB;

public final class StickerInsertAdapter extends EntityInsertionAdapter<AttachmentRecord> {
  public StickerInsertAdapter(@NonNull DiaryDB __db) {
    super(__db);
  }

  @Override
  @NonNull
  public final String createQuery() {
    // OR REPLACE lets an existing sticker with the same _id be overwritten, which is how moving or
    // resizing a saved sticker can be stored.
    return "INSERT OR REPLACE INTO `diary_sticker` (`_id`,`diaryId`,`stickerPathFrom`,`stickerFileCheckSum`,`stickerPath`,`stickerWith`,`stickerHeight`,`stickerLeft`,`stickerTop`,`rotateAngle`,`isMirrored`,`addTime`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull AttachmentRecord entity) {
    // Indexes match the column list by position: for example, 6 is stickerWith, 8 is stickerLeft
    // and 13 is updateTime.
    statement.bindLong(1, entity.get_id());
    statement.bindLong(2, entity.getDiaryId());
    statement.bindLong(3, entity.getStickerPathFrom());
    statement.bindString(4, entity.getStickerFileCheckSum());
    statement.bindString(5, entity.getStickerPath());
    statement.bindLong(6, entity.getStickerWith());
    statement.bindLong(7, entity.getStickerHeight());
    statement.bindLong(8, entity.getStickerLeft());
    statement.bindLong(9, entity.getStickerTop());
    // rotateAngle is the only value bound as a floating-point number; all the others are bound as
    // long or text.
    statement.bindDouble(10, entity.getRotateAngle());
    statement.bindLong(11, entity.isMirrored());
    statement.bindLong(12, entity.getAddTime());
    statement.bindLong(13, entity.getUpdateTime());
  }
}
