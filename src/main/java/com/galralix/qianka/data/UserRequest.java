/*
 * Keeps the logged-in user in memory and mirrors it as one Gson-serialized JSON row through
 * UserDao, reading that row once when the singleton is created.
 */
package com.galralix.qianka.data;

import com.google.gson.Gson;
import com.galralix.qianka.data.room.AppDataBase;
import com.galralix.qianka.data.room.dao.UserDao;
import com.galralix.qianka.entity.UserDataBaseEntity;
import com.galralix.qianka.entity.UserEntity;

public class UserRequest {

    /**
     * Created when the class loads, which opens the database through AppDataBase.getInstance, so
     * this class must not be touched before MyApplication.onCreate has set the context.
     */
    private static final UserRequest ourInstance = new UserRequest();

    public static UserRequest getInstance() {
        return ourInstance;
    }

    private UserDao userDao = AppDataBase.getInstance().getUserDao();

    private UserEntity user;


    private UserRequest() {
        // Queries the first row twice; an empty table means logged out.
        if (userDao.getUserJson() == null) {
            user = null;
        } else {
            String json = userDao.getUserJson().getJson();
            Gson gson = new Gson();
            user = gson.fromJson(json, UserEntity.class);
        }
    }

    public UserEntity getUser() {
        return user;
    }

    /**
     * Deletes the stored row before inserting so the table keeps one JSON row. A null user still
     * inserts Gson's "null" text while user stays null.
     */
    public void setUser(UserEntity user) {
        if (isLogin()) {
            userDao.delete(userDao.getUserJson());
        }
        Gson gson = new Gson();
        userDao.insert(new UserDataBaseEntity(gson.toJson(user)));
        this.user = user;
    }

    /**
     * Does nothing when no user is in memory, even if a row is stored.
     */
    public void exitLogon() {
        if (isLogin()) {
            userDao.delete(userDao.getUserJson());
            this.user = null;
        }
    }

    public boolean isLogin() {
        return user != null;
    }

}
