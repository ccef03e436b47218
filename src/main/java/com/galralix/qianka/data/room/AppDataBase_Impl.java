/*
 * Room database implementation for a single table, UserDataBaseEntity, whose only column json is
 * also its primary key. createOpenHelper gives Room a callback that creates, drops, opens and
 * validates the schema at version 1. The open step stores the database and starts invalidation
 * tracking. getUserDao lazily builds one shared DAO behind double-checked locking.
 */
package com.galralix.qianka.data.room;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.galralix.qianka.data.room.dao.UserDao;
import com.galralix.qianka.data.room.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room.databaseBuilder loads this class by name (AppDataBase + "_Impl"). The identity hash is
 * stored on create and checked on every open, so it must change whenever the schema does.
 */
public class AppDataBase_Impl extends AppDataBase {
  /**
   * volatile so a DAO published by one thread is seen fully built by others on the unlocked fast
   * path.
   */
  private volatile UserDao _userDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that Room compares with the stored one to decide between create,
    // migrate or fail.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Making json the primary key means two identical json strings count as the same row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserDataBaseEntity` (`json` TEXT NOT NULL, PRIMARY KEY(`json`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A fixed row id means INSERT OR REPLACE keeps a single identity row however often this
        // runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e6f94227553b8361dcfed3bd8b39bfb7\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the data table is dropped. The master table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `UserDataBaseEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored on every open so later queries use the live connection.
        mDatabase = _db;
        // Must follow the assignment above, since tracking needs the open database.
        internalInitInvalidationTracker(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected schema in code for comparison with what is actually on disk.
        final HashMap<String, TableInfo.Column> _columnsUserDataBaseEntity = new HashMap<String, TableInfo.Column>(1);
        _columnsUserDataBaseEntity.put("json", new TableInfo.Column("json", "TEXT", true, 1));
        final TableInfo _infoUserDataBaseEntity = new TableInfo("UserDataBaseEntity", _columnsUserDataBaseEntity, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingUserDataBaseEntity = TableInfo.read(_db, "UserDataBaseEntity");
        // Any difference in columns, types, nullability or key makes the migration fail with both
        // descriptions in the message.
        if (! _infoUserDataBaseEntity.equals(_existingUserDataBaseEntity)) {
          throw new IllegalStateException("Migration didn't properly handle UserDataBaseEntity(com.galralix.qianka.entity.UserDataBaseEntity).\n"
                  + " Expected:\n" + _infoUserDataBaseEntity + "\n"
                  + " Found:\n" + _existingUserDataBaseEntity);
        }
      }
    }, "e6f94227553b8361dcfed3bd8b39bfb7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Observers of UserDataBaseEntity are told when writes change that table.
    return new InvalidationTracker(this, "UserDataBaseEntity");
  }

  @Override
  public void clearAllTables() {
    // Deletes the rows but keeps the table.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `UserDataBaseEntity`");
  }

  @Override
  public UserDao getUserDao() {
    // Fast path without taking the lock once the DAO exists.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        // Re-checked under the lock so two threads arriving together do not build two DAOs.
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }
}
