/*
 * Holds one gold-shop item: id, name, image and a whole-number gold price.
 */
package com.galralix.qianka.entity.exchange;

/**
 * A good of the gold shop (goods/gold_goods_list); price in gold.
 */
public class ExchangeListEntity {

    private int goods_id;
    private String goods_name;
    /**
     * Image location as received.
     */
    private String image;
    /**
     * An int, so comparing it with UserEntity's int gold needs no parsing, unlike the string money
     * amounts.
     */
    private int price;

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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
