/*
 * Saves a list of media rows in one transaction by delegating to mediaDao.insert. Either the whole
 * list is committed, or nothing is if anything throws.
 */
package app.diary.dao;

import app.tag.DiaryMedia;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class MediaInsertTask implements Callable<Unit> {
  public final List<DiaryMedia> medias;

  public final SessionHolder db;

  public MediaInsertTask(SessionHolder db, List<DiaryMedia> medias) {
    this.db = db;
    this.medias = medias;
  }

  @Override
  public final Unit call() {
    db.database.beginTransaction();
    try {
      db.mediaDao.insert(medias);
      db.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } catch (final Throwable t) {
      // The error is reported before being rethrown. The finally block still ends the transaction,
      // which rolls back because it was never marked successful.
      ExceptionReport.reportException(t);
      throw t;
    } finally {
      db.database.endTransaction();
    }
  }
}
