/*
 * Saves a list of sticker records in one transaction through stickerDao.insert. The list is
 * committed as a whole, or rolled back if anything throws.
 */
package app.diary.dao;

import app.tag.AttachmentRecord;
import com.belritro.zandroid.plugin.api.exceptionreport.ExceptionReport;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StickerListInsertTask implements Callable<Unit> {
  public final List<AttachmentRecord> stickers;

  public final SessionHolder db;

  /**
   * The list is kept by reference and read only when call runs, so any change made to it before
   * then is included.
   */
  public StickerListInsertTask(SessionHolder db, ArrayList<AttachmentRecord> stickers) {
    this.db = db;
    this.stickers = stickers;
  }

  @Override
  public final Unit call() {
    db.database.beginTransaction();
    try {
      db.stickerDao.insert(stickers);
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
