/*
 * Plain holder for one VIP purchase record: a remark, an amount and a time, all kept as text
 * exactly as received, with no parsing or checking.
 */
package com.galralix.qianka.entity;

/**
 * A row of vip/details.
 */
public class BuyVipDetailEntity {

    private String remark;
    /**
     * Kept as a String, so any arithmetic on the amount needs parsing first.
     */
    private String num;
    private String addtime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
