/*
 * A Room table row that holds the saved user as a single JSON string.
 */
package com.galralix.qianka.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

/**
 * 本地保存的登录用户：UserEntity 的 json 文本
 */
@Entity
public class UserDataBaseEntity {

    /**
     * The whole JSON text is the primary key, so any change in the user's data gives a different
     * key and therefore a distinct row.
     */
    @PrimaryKey
    @NonNull
    private String json;

    public UserDataBaseEntity(@NonNull String json) {
        this.json = json;
    }

    @NonNull
    public String getJson() {
        return json;
    }

    public void setJson(@NonNull String json) {
        this.json = json;
    }
}
