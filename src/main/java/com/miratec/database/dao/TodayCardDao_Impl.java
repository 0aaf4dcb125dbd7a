/*
 * Carries out TodayCardDao against the today_card_model table. Insert, delete, update and
 * deleteAll are suspend calls that Room runs on its coroutine path, each in its own transaction,
 * while queryById reads one row by blocking the caller. The constructor builds one statement
 * adapter per kind of write, all tied to the shared RoomDatabase, and the write methods reuse
 * them. Rows map to TodayCardModel through four columns, of which only id may be null.
 */
package com.miratec.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.miratec.database.model.TodayCardModel;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TodayCardDao_Impl implements TodayCardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TodayCardModel> __insertionAdapterOfTodayCardModel;

  private final EntityDeletionOrUpdateAdapter<TodayCardModel> __deletionAdapterOfTodayCardModel;

  private final EntityDeletionOrUpdateAdapter<TodayCardModel> __updateAdapterOfTodayCardModel;

  // One compiled DELETE statement reused across deleteAll calls; each use must acquire it and then
  // release it so that later calls can have it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TodayCardDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTodayCardModel = new EntityInsertionAdapter<TodayCardModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation, such as a clashing key, fail the statement and
        // undo it rather than replace or skip the existing row.
        return "INSERT OR ABORT INTO `today_card_model` (`cardId`,`show_time_stamp`,`answer_num`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TodayCardModel entity) {
        statement.bindLong(1, entity.getCardId());
        statement.bindLong(2, entity.getShowTimeStamp());
        statement.bindLong(3, entity.getAnswerNum());
        // A null id is bound as SQL NULL, which leaves the id up to the table's own column rules.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfTodayCardModel = new EntityDeletionOrUpdateAdapter<TodayCardModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only id is matched, so the other fields of the model passed in play no part. A null id
        // binds NULL, which `id = ?` never matches, so nothing is deleted.
        return "DELETE FROM `today_card_model` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TodayCardModel entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
      }
    };
    this.__updateAdapterOfTodayCardModel = new EntityDeletionOrUpdateAdapter<TodayCardModel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameter five is the row's current id in the WHERE clause; parameter four writes the
        // same id back, so the row keeps its key.
        return "UPDATE OR ABORT `today_card_model` SET `cardId` = ?,`show_time_stamp` = ?,`answer_num` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TodayCardModel entity) {
        statement.bindLong(1, entity.getCardId());
        statement.bindLong(2, entity.getShowTimeStamp());
        statement.bindLong(3, entity.getAnswerNum());
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getId());
        }
        // With a null id the WHERE clause compares with NULL and matches no row, so the update
        // changes nothing and reports no error.
        if (entity.getId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "Delete FROM today_card_model";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final TodayCardModel item, final Continuation<? super Long> $completion) {
    // The true flag marks the work as transactional, so Room runs the callable on its transaction
    // executor rather than on the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // The changes commit only if the body returns normally. An exception skips
        // setTransactionSuccessful, so endTransaction in the finally block rolls them back.
        __db.beginTransaction();
        try {
          // Returns the new row's rowid. A constraint failure throws instead of returning, and the
          // insert is then rolled back.
          final Long _result = __insertionAdapterOfTodayCardModel.insertAndReturnId(item);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final TodayCardModel item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of affected rows, which is dropped here, so deleting a row
          // that is not there raises no error.
          __deletionAdapterOfTodayCardModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final TodayCardModel item, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTodayCardModel.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction starts and released in the outer
        // finally, so it goes back even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  @Nullable
  public TodayCardModel queryById(final int cardId) {
    final String _sql = "SELECT * FROM today_card_model WHERE cardId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cardId);
    // Room throws here if this blocking read is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the column order of SELECT *.
      // A missing column throws IllegalArgumentException.
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "cardId");
      final int _cursorIndexOfShowTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "show_time_stamp");
      final int _cursorIndexOfAnswerNum = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_num");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final TodayCardModel _result;
      // Only the first row is read. No match returns null, and when several rows share a cardId,
      // SQLite decides which one comes back.
      if (_cursor.moveToFirst()) {
        final int _tmpCardId;
        _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
        final int _tmpShowTimeStamp;
        _tmpShowTimeStamp = _cursor.getInt(_cursorIndexOfShowTimeStamp);
        final int _tmpAnswerNum;
        _tmpAnswerNum = _cursor.getInt(_cursorIndexOfAnswerNum);
        final Integer _tmpId;
        // isNull is checked first because getInt reads a NULL column as 0, which would turn a
        // missing id into 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _result = new TodayCardModel(_tmpCardId,_tmpShowTimeStamp,_tmpAnswerNum,_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query object are both released, even when reading the row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The DAO needs no type converters, because all four columns are read and written as plain
    // integers.
    return Collections.emptyList();
  }
}
