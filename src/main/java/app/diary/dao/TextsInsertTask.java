/*
 * Saves a list of text records in one transaction through textDao.insert. The list commits as a
 * whole, or rolls back if anything throws.
 */
package app.diary.dao;

import app.tag.DiaryRecord;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;
import kotlin.Unit;

import java.util.List;
import java.util.concurrent.Callable;

public final class TextsInsertTask implements Callable<Unit> {
  public final List<DiaryRecord> texts;

  public final SessionHolder database;

  public TextsInsertTask(SessionHolder db, List<DiaryRecord> texts) {
    database = db;
    this.texts = texts;
  }

  @Override
  public final Unit call() {
    database.database.beginTransaction();
    try {
      database.textDao.insert(texts);
      database.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } catch (final Throwable t) {
      // The error is reported before being rethrown. The finally block then ends the transaction,
      // which rolls back because it was never marked successful.
      ExceptionReport.reportException(t);
      throw t;
    } finally {
      database.database.endTransaction();
    }
  }
}
