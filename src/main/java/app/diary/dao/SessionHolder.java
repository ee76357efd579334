/*
 * Base that holds a diary database and one instance of each insert, update and delete statement
 * the diary DAO runs, all built in the constructor. Subclasses and the transaction tasks read
 * these public final fields instead of creating statements, so each statement is created once per
 * holder and reused. Tag writes go through two fields that point at the same adapter.
 */
package app.diary.dao;

import androidx.annotation.NonNull;
import com.belritro.diarybook.main.db.diary.DiaryDB;

/**
 * The database and the prepared statements of the diary DAO. DiaryDao_Impl extends it, and the
 * transaction tasks of this package (DiaryDeleteTask, MediaInsertTask, TagsInsertTask ...) take it
 * to reach the statements they run. Every statement is bound to the same database.
 */
public abstract class SessionHolder {
  public final DiaryDB database;

  /** INSERT OR REPLACE into diary. */
  public final DiaryInsertAdapter diaryInsertAdapter;
  /** UPDATE diary by _id. */
  public final DiaryUpdateAdapter diaryUpdateAdapter;
  /** DELETE FROM diary by _id. */
  public final DiaryDeleteAdapter diaryDeleteAdapter;

  /** INSERT OR REPLACE into diary_media. */
  public final MediaInsertAdapter mediaDao;
  /** DELETE FROM diary_media by _id. */
  public final MediaDeleteAdapter mediaDeleteAdapter;
  /** DELETE FROM diary_media by diaryId. */
  public final MediaDeleteByDiaryStatement mediaDeleteByDiary;

  /** INSERT OR REPLACE into diary_sticker. */
  public final StickerInsertAdapter stickerDao;
  /** DELETE FROM diary_sticker by diaryId. */
  public final StickerDeleteByDiaryStatement stickerDeleteByDiary;

  /** INSERT OR REPLACE into diary_text. */
  public final TextInsertAdapter textDao;
  /** DELETE FROM diary_text by _id. */
  public final TextDeleteAdapter textDeleteAdapter;
  /** DELETE FROM diary_text by diaryId. */
  public final TextDeleteByDiaryStatement textDeleteByDiary;

  /** INSERT OR REPLACE into tag, for lists of tags. */
  public final TagInsertAdapter tagDao;
  /** INSERT OR REPLACE into tag, for one tag. */
  public final TagInsertAdapter tagInsertAdapter;
  /** DELETE FROM tag by tagId. */
  public final TagRowDeleteStatement tagRowDelete;

  /** INSERT OR REPLACE into diary_tag (the diary-tag links). */
  public final DiaryTagInsertAdapter diaryTagInsertAdapter;
  /** DELETE FROM diary_tag by tagId. */
  public final TagDeleteByDiaryStatement diaryTagDeleteByTag;
  /** DELETE FROM diary_tag by diaryId. */
  public final DiaryTagDeleteByDiaryStatement diaryTagDeleteByDiary;

  protected SessionHolder(@NonNull DiaryDB database) {
    this.database = database;
    // Every adapter gets the same database object, so their statements can run together inside one
    // transaction of that database.
    this.diaryInsertAdapter = new DiaryInsertAdapter(database);
    this.diaryUpdateAdapter = new DiaryUpdateAdapter(database);
    this.diaryDeleteAdapter = new DiaryDeleteAdapter(database);
    this.mediaDao = new MediaInsertAdapter(database);
    this.mediaDeleteAdapter = new MediaDeleteAdapter(database);
    this.mediaDeleteByDiary = new MediaDeleteByDiaryStatement(database);
    this.stickerDao = new StickerInsertAdapter(database);
    this.stickerDeleteByDiary = new StickerDeleteByDiaryStatement(database);
    this.textDao = new TextInsertAdapter(database);
    this.textDeleteAdapter = new TextDeleteAdapter(database);
    this.textDeleteByDiary = new TextDeleteByDiaryStatement(database);
    this.tagInsertAdapter = new TagInsertAdapter(database);
    // This line has to come after the one above, because reading tagInsertAdapter earlier would
    // copy null into this final field; after it runs, tagDao and tagInsertAdapter are the same
    // object.
    this.tagDao = tagInsertAdapter;
    this.tagRowDelete = new TagRowDeleteStatement(database);
    this.diaryTagInsertAdapter = new DiaryTagInsertAdapter(database);
    this.diaryTagDeleteByTag = new TagDeleteByDiaryStatement(database);
    this.diaryTagDeleteByDiary = new DiaryTagDeleteByDiaryStatement(database);
  }
}
