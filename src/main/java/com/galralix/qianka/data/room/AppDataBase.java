/*
 * Room database holding only UserDataBaseEntity, opened lazily as a process-wide singleton with
 * MyApplication's static context.
 */
package com.galralix.qianka.data.room;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;

import com.galralix.qianka.base.MyApplication;
import com.galralix.qianka.data.room.dao.UserDao;
import com.galralix.qianka.entity.UserDataBaseEntity;

@Database(entities = {UserDataBaseEntity.class,}, version = 1)
public abstract class AppDataBase extends RoomDatabase {

    private static AppDataBase ourInstance;

    // Synchronized so concurrent first calls build only one instance. Main-thread queries are
    // allowed because UserRequest queries synchronously, and addMigrations gets no migrations, so
    // a version change without a migration fails to open.
    public static synchronized AppDataBase getInstance() {
        if (ourInstance == null) {
            ourInstance = Room.databaseBuilder(MyApplication.getContext(), AppDataBase.class, "shilixiaoyuan")
                    .addMigrations()
                    .allowMainThreadQueries()
                    .build();
        }
        return ourInstance;
    }

    public void deleteDataBase() {

    }

    public abstract UserDao getUserDao();

}
