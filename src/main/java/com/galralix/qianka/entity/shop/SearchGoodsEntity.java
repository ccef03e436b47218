/*
 * Holds one search hit: good id, name, image and price, a subset of the fields of
 * GoodsEntity.ListBean.
 */
package com.galralix.qianka.entity.shop;

/**
 * A found good (goods/search).
 */
public class SearchGoodsEntity {

    /**
     * An int id that reads 0 when unset.
     */
    private int goods_id;
    private String goods_name;
    private String image;
    /**
     * The price is text, unlike the int gold price of ExchangeListEntity.
     */
    private String price;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
