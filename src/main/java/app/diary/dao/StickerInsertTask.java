/*
 * Writes one DiaryTag inside a transaction, using the statement from the shared tag insert
 * adapter. The statement is acquired, bound with the tag, executed and released, and only then is
 * the transaction marked successful.
 */
package app.diary.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.tag.DiaryTag;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class StickerInsertTask implements Callable<Unit> {
  public final DiaryTag sticker;

  public final SessionHolder db;

  public StickerInsertTask(SessionHolder db, DiaryTag sticker) {
    this.db = db;
    this.sticker = sticker;
  }

  @Override
  public final Unit call() {
    db.database.beginTransaction();
    try {
      TagInsertAdapter _adapter = db.tagInsertAdapter;
      // The borrowed statement must be returned through release in the inner finally so it can be
      // reused, even when the bind or the execute throws.
      final SupportSQLiteStatement _stmt = _adapter.acquire();
      try {
        _adapter.bind(_stmt, sticker);
        _stmt.executeUpdateDelete();
      } finally {
        _adapter.release(_stmt);
      }
      db.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } catch (final Throwable t) {
      // The error is reported and rethrown. The outer finally still ends the transaction, so
      // nothing is committed.
      ExceptionReport.reportException(t);
      throw t;
    } finally {
      db.database.endTransaction();
    }
  }
}
