/*
 * Room DAO for the user JSON table; getUserJson reads at most one row and returns null when the
 * table is empty.
 */
package com.galralix.qianka.data.room.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.galralix.qianka.entity.UserDataBaseEntity;

@Dao
public interface UserDao {

    @Insert
    void insert(UserDataBaseEntity userEntity);

    @Delete
    void delete(UserDataBaseEntity userEntity);

    @Update
    void update(UserDataBaseEntity userEntity);

    @Query("SELECT  * FROM UserDataBaseEntity Limit 1")
    UserDataBaseEntity getUserJson();

}
