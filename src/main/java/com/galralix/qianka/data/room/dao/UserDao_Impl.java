/*
 * Implements UserDao against the Room database. Each write runs a reusable statement adapter built
 * in the constructor, inside its own transaction, and the read maps the first row's json column to
 * a UserDataBaseEntity. Delete and update match rows by the json text itself, so they affect every
 * row whose json equals the entity's.
 */
package com.galralix.qianka.data.room.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.galralix.qianka.entity.UserDataBaseEntity;

public class UserDao_Impl implements UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserDataBaseEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserDataBaseEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserDataBaseEntity;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds json as parameter 1; INSERT OR ABORT makes a constraint violation fail the statement,
    // and insert's transaction then rolls back.
    this.__insertionAdapterOfUserDataBaseEntity = new EntityInsertionAdapter<UserDataBaseEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `UserDataBaseEntity`(`json`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDataBaseEntity value) {
        if (value.getJson() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJson());
        }
      }
    };
    // A null json binds NULL, and in SQL `json = NULL` matches no row, so deleting an entity whose
    // json is null removes nothing.
    this.__deletionAdapterOfUserDataBaseEntity = new EntityDeletionOrUpdateAdapter<UserDataBaseEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `UserDataBaseEntity` WHERE `json` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDataBaseEntity value) {
        if (value.getJson() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJson());
        }
      }
    };
    this.__updateAdapterOfUserDataBaseEntity = new EntityDeletionOrUpdateAdapter<UserDataBaseEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `UserDataBaseEntity` SET `json` = ? WHERE `json` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserDataBaseEntity value) {
        if (value.getJson() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getJson());
        }
        if (value.getJson() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getJson());
        }
      }
    };
  }

  /**
   * setTransactionSuccessful runs only if the adapter doesn't throw; endTransaction in finally
   * then commits, or rolls back on failure, and always closes the transaction.
   */
  @Override
  public void insert(UserDataBaseEntity userEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserDataBaseEntity.insert(userEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UserDataBaseEntity userEntity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfUserDataBaseEntity.handle(userEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UserDataBaseEntity userEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUserDataBaseEntity.handle(userEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserDataBaseEntity getUserJson() {
    final String _sql = "SELECT  * FROM UserDataBaseEntity Limit 1";
    // Takes no arguments because the query has no placeholders; the pooled statement is released
    // in finally together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws if the json column is missing, that is, when the table no longer matches the
      // entity.
      final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
      final UserDataBaseEntity _result;
      // Reads only the first row, matching LIMIT 1; an empty table yields null, which UserRequest
      // treats as logged out.
      if(_cursor.moveToFirst()) {
        final String _tmpJson;
        _tmpJson = _cursor.getString(_cursorIndexOfJson);
        _result = new UserDataBaseEntity(_tmpJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
