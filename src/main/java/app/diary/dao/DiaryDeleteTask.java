/*
 * Deletes one diary row inside its own transaction, using the shared delete adapter held by
 * SessionHolder. Any failure is reported and rethrown, and the finally block always ends the
 * transaction.
 */
package app.diary.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.tag.DiaryEntry;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class DiaryDeleteTask implements Callable<Unit> {
  public final DiaryEntry diary;

  public final SessionHolder db;

  public DiaryDeleteTask(SessionHolder db, DiaryEntry diary) {
    this.db = db;
    this.diary = diary;
  }

  @Override
  public final Unit call() {
    db.database.beginTransaction();
    try {
      DiaryDeleteAdapter _adapter = db.diaryDeleteAdapter;
      // The compiled statement is borrowed from the adapter and must go back through release in
      // the inner finally, even when binding or executing throws, so that later deletes can reuse
      // it.
      final SupportSQLiteStatement _stmt = _adapter.acquire();
      try {
        _adapter.bind(_stmt, diary);
        _stmt.executeUpdateDelete();
      } finally {
        _adapter.release(_stmt);
      }
      // This is reached only when the delete threw nothing, so endTransaction commits; a throw
      // skips it and the transaction rolls back.
      db.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } catch (final Throwable t) {
      ExceptionReport.reportException(t);
      throw t;
    } finally {
      db.database.endTransaction();
    }
  }
}
