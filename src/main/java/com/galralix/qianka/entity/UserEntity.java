/*
 * Holds the logged-in user's profile: id, phone, avatar, gold, balance, VIP level, WeChat and
 * ID-card flags, and an id string. Counted values such as gold and is_vip are ints, while money
 * and is_wechat are strings and must be compared as text.
 */
package com.galralix.qianka.entity;

/**
 * The logged-in user (userinfo/info), also stored as JSON in Room by UserRequest.
 * money is a decimal String ("0.00"); is_vip 0 normal, 1 VIP, 2 and up partner; is_wechat "0" when unbound.
 */
public class UserEntity {

    private int user_id;
    private String phone;
    private String headimg;
    /**
     * Gold is a whole-number int, kept separate from the decimal money balance.
     */
    private int gold;
    private String money;
    /**
     * Test for partner status with >= 2 rather than == 2, since every value from 2 upward means
     * partner.
     */
    private int is_vip;
    /**
     * A String flag, so compare it with "0" using equals, not ==.
     */
    private String is_wechat;
    private int is_idcard;
    private String qianga_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getIs_wechat() {
        return is_wechat;
    }

    public void setIs_wechat(String is_wechat) {
        this.is_wechat = is_wechat;
    }

    public int getIs_idcard() {
        return is_idcard;
    }

    public void setIs_idcard(int is_idcard) {
        this.is_idcard = is_idcard;
    }

    public String getQianga_id() {
        return qianga_id;
    }

    public void setQianga_id(String qianga_id) {
        this.qianga_id = qianga_id;
    }
}
