/*
 * Describes one accepted task: its link and name, when it was accepted, its time limit and
 * countdown, the reward amounts and the sign-up count. It has only getters and setters, and
 * name-based JSON mapping relies on the field names equalling the response keys.
 */
package com.galralix.qianka.entity;

public class TaskDetailEntity {

    /**
     * try_id : 4
     * exp_time : 86400
     * money : 0.05
     * app_link : 任务链接
     * app_name : 口腔镭射
     * accept_time : 2018-11-28 13:22:56
     * countdown : 260
     * exclusive_money : 0.05          //  领取人独享的金额
     * app_baoming : 9999              //   任务报名数
     */

    private int try_id;
    private int exp_time;
    /**
     * money and exclusive_money are floats, so a value such as 0.05 is held only approximately in
     * binary. Round it when showing it.
     */
    private float money;
    private String app_link;
    private String app_name;
    /**
     * accept_time stays a String in year-month-day hour:minute:second form. Nothing here parses it
     * into a date.
     */
    private String accept_time;
    /**
     * countdown is a String while exp_time is an int, so computing remaining time needs a parse
     * step first.
     */
    private String countdown;
    private float exclusive_money;
    /**
     * app_baoming is also held as a String, so treating it as a count requires parsing.
     */
    private String app_baoming;

    public float getExclusive_money() {
        return exclusive_money;
    }

    public void setExclusive_money(float exclusive_money) {
        this.exclusive_money = exclusive_money;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }

    public String getApp_baoming() {
        return app_baoming;
    }

    public void setApp_baoming(String app_baoming) {
        this.app_baoming = app_baoming;
    }

    public int getTry_id() {
        return try_id;
    }

    public void setTry_id(int try_id) {
        this.try_id = try_id;
    }

    public int getExp_time() {
        return exp_time;
    }

    public void setExp_time(int exp_time) {
        this.exp_time = exp_time;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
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
}
