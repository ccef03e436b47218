/*
 * Holds one submitted sign-up task as five text fields: app logo and name, accept time, reward and
 * review status.
 */
package com.galralix.qianka.entity;

/**
 * A submitted sign-up task (trygame/register_list). status "1" pending, "2" approved, else rejected.
 */
public class RegisterTaskProgressEntity {

    private String app_logo;
    private String app_name;
    private String accept_time;
    private String money;
    /**
     * Compared as a string. A value such as "3" or an empty string falls into the rejected case,
     * because only "1" and "2" have their own meaning.
     */
    private String status;

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getAccept_time() {
        return accept_time;
    }

    public void setAccept_time(String accept_time) {
        this.accept_time = accept_time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
