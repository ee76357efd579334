/*
 * Saves a list of tags in one transaction through tagDao.insert. The whole list commits together,
 * or rolls back on any throw.
 */
package app.diary.dao;

import app.tag.DiaryTag;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class TagsInsertTask implements Callable<Unit> {
  public final List<DiaryTag> tags;

  /**
   * The field is named database, but it holds the SessionHolder; the SQLite handle is its inner
   * database field.
   */
  public final SessionHolder database;

  public TagsInsertTask(SessionHolder db, List<DiaryTag> tags) {
    database = db;
    this.tags = tags;
  }

  @Override
  public final Unit call() {
    database.database.beginTransaction();
    try {
      database.tagDao.insert(tags);
      database.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } catch (final Throwable t) {
      ExceptionReport.reportException(t);
      throw t;
    } finally {
      database.database.endTransaction();
    }
  }
}
