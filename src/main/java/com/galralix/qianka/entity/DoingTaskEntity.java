/*
 * Holds one task from the list of tasks a user can take, read and written only through getter and
 * setter pairs. Field names match the response keys one to one, so JSON mapping by name depends on
 * them staying unchanged.
 */
package com.galralix.qianka.entity;

public class DoingTaskEntity {

    /**
     * is_register : 0   0 不需要代码 1 需要代码
     * app_id : 2         任务ID(领取任务用此id)
     * stock : 3          剩余任务数
     * money : 1          任务可得金额
     * exp_time : 300     任务时限时间
     * app_name : 哈喽机
     * app_logo : 图标地址
     * app_link : 下载地址
     */

    private int is_register;
    private int app_id;
    private int stock;
    /**
     * money is a String rather than a number, so callers must parse it before doing any arithmetic
     * or comparison.
     */
    private String money;
    /**
     * exp_time carries no unit in this class. Whatever unit the server sends passes through
     * unchanged.
     */
    private int exp_time;
    private String app_name;
    private String app_logo;
    private String app_link;
    /**
     * try_id does not appear in the key list above. It is filled only when the response carries a
     * try_id key and otherwise stays 0.
     */
    private int try_id;

    public int getIs_register() {
        return is_register;
    }

    public void setIs_register(int is_register) {
        this.is_register = is_register;
    }

    public int getTry_id() {
        return try_id;
    }

    public void setTry_id(int try_id) {
        this.try_id = try_id;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getExp_time() {
        return exp_time;
    }

    public void setExp_time(int exp_time) {
        this.exp_time = exp_time;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }
}
