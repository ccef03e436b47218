/*
 * Holds one of the user's rebate tasks: good id, name, image and a status string.
 */
package com.galralix.qianka.entity.shop;

/**
 * A rebate task of the user (goods/shopping_mission_list).
 */
public class MyRebateEntity {

    /**
     * An int id that reads 0 when unset.
     */
    private int goods_id;
    private String goods_name;
    private String image;
    /**
     * Status is free text here, with no codes defined, unlike the int status of
     * ExchangeRecordEntity.
     */
    private String status;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
