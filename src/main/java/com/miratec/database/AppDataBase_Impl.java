/*
 * Implements the Room database over two tables: user_preference_model, keyed by a text key, and
 * today_card_model, with an auto-incrementing id. createOpenHelper gives a RoomOpenHelper a
 * delegate that creates, drops and validates these tables for schema version 1, and builds the
 * SQLite helper from the configured factory. The two DAO getters create their implementations
 * lazily, once per database object. The invalidation tracker watches both tables so observers hear
 * of writes. clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.miratec.database;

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
import com.miratec.database.dao.TodayCardDao;
import com.miratec.database.dao.TodayCardDao_Impl;
import com.miratec.database.dao.UserPreferenceDao;
import com.miratec.database.dao.UserPreferenceDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // volatile, so a DAO built under the lock in its getter is visible to the unlocked first read on
  // other threads.
  private volatile UserPreferenceDao _userPreferenceDao;

  private volatile TodayCardDao _todayCardDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) is the schema version. RoomOpenHelper compares it with the version stored in the
    // file to choose between creating the file, running migrations, or a destructive drop and
    // recreate where the configuration allows.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // key is the primary key, so each preference key has at most one row; value may be NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_preference_model` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // id is the only nullable column. Inserting NULL there lets SQLite assign the next
        // AUTOINCREMENT rowid, while cardId, show_time_stamp and answer_num must always be given.
        db.execSQL("CREATE TABLE IF NOT EXISTS `today_card_model` (`cardId` INTEGER NOT NULL, `show_time_stamp` INTEGER NOT NULL, `answer_num` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema's identity hash, which RoomOpenHelper checks against the hash passed
        // to it below on later opens. The fixed id with INSERT OR REPLACE keeps this a single row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd094daf8aa9126d2546ddf2c6fe64a23')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Used for a destructive migration: every row in both tables is lost, and callbacks are
        // told only after the drops.
        db.execSQL("DROP TABLE IF EXISTS `user_preference_model`");
        db.execSQL("DROP TABLE IF EXISTS `today_card_model`");
        // mCallbacks may be null when no callback was registered, so each loop over it is guarded.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Reached only when the file is first created, after createAllTables has built the tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // a callback already sees a ready database object.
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
        // Clears any FTS sync triggers before a migration changes tables; this schema declares no
        // FTS tables of its own.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Validation rebuilds the expected shape of each table and compares it with TableInfo.read
        // from the file. Any difference stops the open with an Expected/Found message.
        final HashMap<String, TableInfo.Column> _columnsUserPreferenceModel = new HashMap<String, TableInfo.Column>(2);
        // Column arguments: name, type, NOT NULL, primary key position (1 is the first key column,
        // 0 means not in the key), and default value.
        _columnsUserPreferenceModel.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPreferenceModel.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPreferenceModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPreferenceModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPreferenceModel = new TableInfo("user_preference_model", _columnsUserPreferenceModel, _foreignKeysUserPreferenceModel, _indicesUserPreferenceModel);
        final TableInfo _existingUserPreferenceModel = TableInfo.read(db, "user_preference_model");
        if (!_infoUserPreferenceModel.equals(_existingUserPreferenceModel)) {
          return new RoomOpenHelper.ValidationResult(false, "user_preference_model(com.miratec.database.model.UserPreferenceModel).\n"
                  + " Expected:\n" + _infoUserPreferenceModel + "\n"
                  + " Found:\n" + _existingUserPreferenceModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTodayCardModel = new HashMap<String, TableInfo.Column>(4);
        _columnsTodayCardModel.put("cardId", new TableInfo.Column("cardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodayCardModel.put("show_time_stamp", new TableInfo.Column("show_time_stamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTodayCardModel.put("answer_num", new TableInfo.Column("answer_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The primary key column is not NOT NULL here, matching the CREATE TABLE statement above.
        _columnsTodayCardModel.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTodayCardModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTodayCardModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTodayCardModel = new TableInfo("today_card_model", _columnsTodayCardModel, _foreignKeysTodayCardModel, _indicesTodayCardModel);
        final TableInfo _existingTodayCardModel = TableInfo.read(db, "today_card_model");
        if (!_infoTodayCardModel.equals(_existingTodayCardModel)) {
          return new RoomOpenHelper.ValidationResult(false, "today_card_model(com.miratec.database.model.TodayCardModel).\n"
                  + " Expected:\n" + _infoTodayCardModel + "\n"
                  + " Found:\n" + _existingTodayCardModel);
        }
        // Both tables matched, so the open goes ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d094daf8aa9126d2546ddf2c6fe64a23", "9b8a6f0c1b3f0d0e3a5f1e7c2d4b6a80");
    // The file name comes from the config, and the SQLite implementation is whichever factory the
    // builder configured.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A write to either listed table notifies the observers of that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_preference_model","today_card_model");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread unless main-thread queries were allowed, since the deletes
    // and VACUUM block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_preference_model`");
      _db.execSQL("DELETE FROM `today_card_model`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even when a delete throws. The full WAL checkpoint
      // then writes the deletions into the main database file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      // Otherwise it rebuilds the file to release the emptied pages.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the type converters it needs, so Room can check them against those given to
    // the builder.
    _typeConvertersMap.put(UserPreferenceDao.class, UserPreferenceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TodayCardDao.class, TodayCardDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty: the database declares no auto-migrations, so no specs are required and none run.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public UserPreferenceDao userPreferenceDao() {
    // Double-checked creation: the volatile read skips the lock once the DAO exists. The check
    // inside the lock keeps two threads from each creating one.
    if (_userPreferenceDao != null) {
      return _userPreferenceDao;
    } else {
      synchronized(this) {
        if(_userPreferenceDao == null) {
          _userPreferenceDao = new UserPreferenceDao_Impl(this);
        }
        return _userPreferenceDao;
      }
    }
  }

  @Override
  public TodayCardDao todayCardModel() {
    // Follows the same lazy pattern as userPreferenceDao and locks on the same database object, so
    // the two getters never build at the same time.
    if (_todayCardDao != null) {
      return _todayCardDao;
    } else {
      synchronized(this) {
        if(_todayCardDao == null) {
          _todayCardDao = new TodayCardDao_Impl(this);
        }
        return _todayCardDao;
      }
    }
  }
}
