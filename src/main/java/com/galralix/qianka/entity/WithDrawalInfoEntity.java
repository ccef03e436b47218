/*
 * Holds the user's withdrawal accounts: a WeChat account, an Alipay account, and a bank card
 * described by holder name, bank type and card number.
 */
package com.galralix.qianka.entity;

/**
 * The accounts bound for withdrawals (userinfo/tixian_info); empty strings when unbound.
 */
public class WithDrawalInfoEntity {

    /**
     * Test for an unbound account with isEmpty rather than a null check, since an unbound account
     * arrives as an empty string.
     */
    private String weixin;
    private String alipay;
    private String name;
    private String bank_type;
    /**
     * Kept as text, so leading zeros and long digit runs survive.
     */
    private String bank_no;

    public String getWeixin() {
        return weixin;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBank_type() {
        return bank_type;
    }

    public void setBank_type(String bank_type) {
        this.bank_type = bank_type;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }
}
