/*
 * Holds one gold-shop order: good name, gold price, creation time, order number, category and
 * status.
 */
package com.galralix.qianka.entity.exchange;

/**
 * A gold order (goods/order_list). cate_id 5 phone credit; status 0 shipping, 1 done, else refused.
 */
public class ExchangeRecordEntity {

    private String goods_name;
    private int price;
    private String create_time;
    /**
     * Kept as text, so long order numbers keep every digit.
     */
    private String order_num;
    /**
     * Only 5 has a named meaning, phone credit; other ids carry no special case.
     */
    private int cate_id;
    /**
     * Any value besides 0 and 1, including negatives, counts as refused, so a new status code
     * would show as refused.
     */
    private int status;

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
