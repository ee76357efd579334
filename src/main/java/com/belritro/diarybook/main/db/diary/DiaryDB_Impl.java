/*
 * Opens and checks the diary SQLite database for Room. It builds an open helper whose callback
 * creates, drops, validates and reopens six tables, tracks those tables for change notification,
 * can empty them all, and hands out one lazily built DiaryDao_Impl. Room drives the order:
 * createOpenHelper first, then createAllTables and onCreate for a new file, onPreMigrate, the
 * migrations, onValidateSchema and onPostMigrate on an upgrade, and onOpen on every open. The
 * identity hash written into room_master_table at creation is what later opens compare against, so
 * the schema, VERSION and the hash must change together.
 */
package com.belritro.diarybook.main.db.diary;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import dao.DiaryDao;
import dao.DiaryDao_Impl;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room generates for {@link DiaryDB}; Room.databaseBuilder finds it by name. Schema version 4
 * (DiaryDBManager migrates 1 to 4): the tables diary, diary_media, diary_sticker, diary_text, tag
 * and diary_tag, whose columns follow the column lists of the insert adapters in app.diary.dao,
 * every column NOT NULL. The first five are keyed by their own id (_id, or tagId for tag);
 * diary_tag, which links diaries and tags, by the pair (diaryId, tagId).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiaryDB_Impl extends DiaryDB {
  // This is passed to RoomOpenHelper.Delegate, and the open helper upgrades any database whose
  // stored version is lower using the migrations on the builder.
  static final int VERSION = 4;

  // createAllTables stores this in room_master_table, and RoomOpenHelper checks it on open; it is
  // passed below as both the identity hash and the legacy hash. A database holding a different
  // value fails that check, so this must be replaced whenever a table definition changes.
  static final String IDENTITY_HASH = "5bf92753f8b5d846b0a6ce637ad329d5";

  // The field is volatile so that the unlocked null check in diaryDao sees a fully built instance
  // written under the lock by another thread.
  private volatile DiaryDao _diaryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // RoomOpenHelper turns the SQLite helper's create, upgrade, downgrade and open events into
    // calls on this delegate, keyed by VERSION.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Every column is NOT NULL with no default, so each insert must supply all of them. _id is
        // a single INTEGER primary key and therefore an alias of SQLite's rowid.
        db.execSQL("CREATE TABLE IF NOT EXISTS `diary` (`_id` INTEGER NOT NULL, `dDate` TEXT NOT NULL, `dTime` INTEGER NOT NULL, `mood` INTEGER NOT NULL, `weather` INTEGER NOT NULL, `title` TEXT NOT NULL, `titleSpanJson` TEXT NOT NULL, `content` TEXT NOT NULL, `textStyleConfig` TEXT NOT NULL, `mediaLayoutType` INTEGER NOT NULL, `diaryBgConfig` TEXT NOT NULL, `address` TEXT NOT NULL, `status` INTEGER NOT NULL, `lat` TEXT NOT NULL, `lng` TEXT NOT NULL, `backupTime` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `diary_media` (`_id` INTEGER NOT NULL, `diaryId` INTEGER NOT NULL, `partIndex` INTEGER NOT NULL, `subPartIndex` INTEGER NOT NULL, `fileName` TEXT NOT NULL, `localPath` TEXT NOT NULL, `originalPath` TEXT NOT NULL, `message` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `type` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `checkSum` TEXT NOT NULL, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        // The column is spelled stickerWith both here and in the validation map; renaming it in
        // only one place would fail validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `diary_sticker` (`_id` INTEGER NOT NULL, `diaryId` INTEGER NOT NULL, `stickerPathFrom` INTEGER NOT NULL, `stickerFileCheckSum` TEXT NOT NULL, `stickerPath` TEXT NOT NULL, `stickerWith` INTEGER NOT NULL, `stickerHeight` INTEGER NOT NULL, `stickerLeft` INTEGER NOT NULL, `stickerTop` INTEGER NOT NULL, `rotateAngle` REAL NOT NULL, `isMirrored` INTEGER NOT NULL, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `diary_text` (`_id` INTEGER NOT NULL, `diaryId` INTEGER NOT NULL, `partIndex` INTEGER NOT NULL, `content` TEXT NOT NULL, `spanJson` TEXT NOT NULL, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`tagId` INTEGER NOT NULL, `tagContent` TEXT NOT NULL, `addTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`tagId`))");
        // The composite key makes each (diaryId, tagId) pair unique, so a diary can carry a tag at
        // most once. No foreign key ties either column to diary or tag, so deleting a diary or tag
        // leaves its rows here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `diary_tag` (`diaryId` INTEGER NOT NULL, `tagId` INTEGER NOT NULL, PRIMARY KEY(`diaryId`, `tagId`))");
        // room_master_table holds a single row, id 42, with the identity hash. INSERT OR REPLACE
        // keeps it to one row if this runs again after a destructive migration.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Only the six data tables are dropped, not room_master_table, whose row createAllTables
        // then replaces.
        db.execSQL("DROP TABLE IF EXISTS `diary`");
        db.execSQL("DROP TABLE IF EXISTS `diary_media`");
        db.execSQL("DROP TABLE IF EXISTS `diary_sticker`");
        db.execSQL("DROP TABLE IF EXISTS `diary_text`");
        db.execSQL("DROP TABLE IF EXISTS `tag`");
        db.execSQL("DROP TABLE IF EXISTS `diary_tag`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        // The callback list may be null, so every dispatch in this delegate checks it first.
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Callbacks learn through onDestructiveMigration that every row in the six tables is
            // gone.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Room calls this after createAllTables when the file is first created, and each builder
        // callback receives the same database.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker is initialized on every open before any
        // callback runs, so change tracking is already in place when those callbacks use the
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // This drops any triggers Room keeps for FTS content sync before migrations alter the
        // tables; none of the six tables here is an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // This is empty because there are no FTS tables or views whose triggers would need
      // recreating after a migration.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /** Compares every table with what the entities expect; the first mismatch is reported. */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The 18 is only a sizing hint equal to the table's column count. Each Column gives the
        // name, the affinity, notNull true, the primary key position (1 for _id, 0 for every other
        // column), no default, and that it came from an entity.
        final HashMap<String, TableInfo.Column> _columnsDiary = new HashMap<String, TableInfo.Column>(18);
        _columnsDiary.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("dDate", new TableInfo.Column("dDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("dTime", new TableInfo.Column("dTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("mood", new TableInfo.Column("mood", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("weather", new TableInfo.Column("weather", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("titleSpanJson", new TableInfo.Column("titleSpanJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("textStyleConfig", new TableInfo.Column("textStyleConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("mediaLayoutType", new TableInfo.Column("mediaLayoutType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("diaryBgConfig", new TableInfo.Column("diaryBgConfig", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("address", new TableInfo.Column("address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("lng", new TableInfo.Column("lng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("backupTime", new TableInfo.Column("backupTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiary.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, matching the CREATE statement for
        // diary.
        final TableInfo _infoDiary = new TableInfo("diary", _columnsDiary, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read gets the actual columns, keys and indices from the open database. A
        // column added or retyped on disk without a matching change to this map fails the equals
        // below.
        final TableInfo _infoDiaryExisting = TableInfo.read(db, "diary");
        if (!_infoDiary.equals(_infoDiaryExisting)) {
          // A false result makes RoomOpenHelper throw IllegalStateException carrying this text, so
          // a migration that leaves diary in another shape stops the open.
          return new RoomOpenHelper.ValidationResult(false, "diary(app.tag.DiaryEntry).\n Expected:\n" + _infoDiary + "\n Found:\n" + _infoDiaryExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsDiaryMedia = new HashMap<String, TableInfo.Column>(16);
        _columnsDiaryMedia.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("diaryId", new TableInfo.Column("diaryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("partIndex", new TableInfo.Column("partIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("subPartIndex", new TableInfo.Column("subPartIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("originalPath", new TableInfo.Column("originalPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("checkSum", new TableInfo.Column("checkSum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryMedia.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDiaryMedia = new TableInfo("diary_media", _columnsDiaryMedia, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoDiaryMediaExisting = TableInfo.read(db, "diary_media");
        if (!_infoDiaryMedia.equals(_infoDiaryMediaExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "diary_media(app.tag.DiaryMedia).\n Expected:\n" + _infoDiaryMedia + "\n Found:\n" + _infoDiaryMediaExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsDiarySticker = new HashMap<String, TableInfo.Column>(13);
        _columnsDiarySticker.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiarySticker.put("diaryId", new TableInfo.Column("diaryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiarySticker.put("stickerPathFrom", new TableInfo.Column("stickerPathFrom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiarySticker.put("stickerFileCheckSum", new TableInfo.Column("stickerFileCheckSum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiarySticker.put("stickerPath", new TableInfo.Column("stickerPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiarySticker.put("stickerWith", new TableInfo.Column("stickerWith", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiarySticker.put("stickerHeight", new TableInfo.Column("stickerHeight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiarySticker.put("stickerLeft", new TableInfo.Column("stickerLeft", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiarySticker.put("stickerTop", new TableInfo.Column("stickerTop", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // rotateAngle is the only REAL column across the six tables, and it must stay REAL both
        // here and in the CREATE statement for equals to pass.
        _columnsDiarySticker.put("rotateAngle", new TableInfo.Column("rotateAngle", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiarySticker.put("isMirrored", new TableInfo.Column("isMirrored", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiarySticker.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiarySticker.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDiarySticker = new TableInfo("diary_sticker", _columnsDiarySticker, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoDiaryStickerExisting = TableInfo.read(db, "diary_sticker");
        if (!_infoDiarySticker.equals(_infoDiaryStickerExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "diary_sticker(app.tag.AttachmentRecord).\n Expected:\n" + _infoDiarySticker + "\n Found:\n" + _infoDiaryStickerExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsDiaryText = new HashMap<String, TableInfo.Column>(7);
        _columnsDiaryText.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryText.put("diaryId", new TableInfo.Column("diaryId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryText.put("partIndex", new TableInfo.Column("partIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryText.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryText.put("spanJson", new TableInfo.Column("spanJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryText.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryText.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDiaryText = new TableInfo("diary_text", _columnsDiaryText, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoDiaryTextExisting = TableInfo.read(db, "diary_text");
        if (!_infoDiaryText.equals(_infoDiaryTextExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "diary_text(app.tag.DiaryRecord).\n Expected:\n" + _infoDiaryText + "\n Found:\n" + _infoDiaryTextExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsTag = new HashMap<String, TableInfo.Column>(4);
        // tag is keyed by tagId rather than _id, so primary key position 1 sits on tagId.
        _columnsTag.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("tagContent", new TableInfo.Column("tagContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("addTime", new TableInfo.Column("addTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTag.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoTag = new TableInfo("tag", _columnsTag, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoTagExisting = TableInfo.read(db, "tag");
        if (!_infoTag.equals(_infoTagExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "tag(app.tag.DiaryTag).\n Expected:\n" + _infoTag + "\n Found:\n" + _infoTagExisting);
        }
        final HashMap<String, TableInfo.Column> _columnsDiaryTag = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 give the key order (diaryId, tagId). Swapping them would no longer
        // equal PRIMARY KEY(`diaryId`, `tagId`) as read from disk.
        _columnsDiaryTag.put("diaryId", new TableInfo.Column("diaryId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiaryTag.put("tagId", new TableInfo.Column("tagId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoDiaryTag = new TableInfo("diary_tag", _columnsDiaryTag, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _infoDiaryTagExisting = TableInfo.read(db, "diary_tag");
        if (!_infoDiaryTag.equals(_infoDiaryTagExisting)) {
          return new RoomOpenHelper.ValidationResult(false, "diary_tag(app.tag.DiaryAttachment).\n Expected:\n" + _infoDiaryTag + "\n Found:\n" + _infoDiaryTagExisting);
        }
        // This is reached only when all six tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // config.name names the database file; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory from the configuration builds the real helper. The database is not opened here,
    // but on the first getWritableDatabase or getReadableDatabase.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has FTS shadow tables and there are no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers registered for these names are notified after writes to those tables; a name
    // missing from this list cannot be observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "diary", "diary_media", "diary_sticker", "diary_text", "tag", "diary_tag");
  }

  @Override
  public void clearAllTables() {
    // This throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back.
      super.beginTransaction();
      // Deleting rows keeps the tables and room_master_table, so the schema and identity hash stay
      // valid afterwards.
      _db.execSQL("DELETE FROM `diary`");
      _db.execSQL("DELETE FROM `diary_media`");
      _db.execSQL("DELETE FROM `diary_sticker`");
      _db.execSQL("DELETE FROM `diary_text`");
      _db.execSQL("DELETE FROM `tag`");
      _db.execSQL("DELETE FROM `diary_tag`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even when a delete threw, and only after the transaction has ended; a FULL
      // checkpoint writes the WAL contents back into the database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when this call is nested in
      // an outer one.
      if (!_db.inTransaction()) {
        // This rebuilds the database file, so pages freed by the deletes are given back and the
        // file shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // DiaryDao maps to an empty list because it needs no type converters, so Room has none to
    // supply when building the DAO.
    _typeConvertersMap.put(DiaryDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration specs are declared; any upgrade relies on migrations added
    // to the builder or on a destructive fallback.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations exist, so Room adds none to the ones given to the builder.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public DiaryDao diaryDao() {
    // This is the fast path without locking, once the DAO exists.
    if (_diaryDao != null) {
      return _diaryDao;
    }
    // The null check is repeated under the database lock, so two threads racing on the first call
    // still share a single DiaryDao_Impl.
    synchronized (this) {
      if (_diaryDao == null) {
        _diaryDao = new DiaryDao_Impl(this);
      }
      return _diaryDao;
    }
  }
}
