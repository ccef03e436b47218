/*
 * Wraps a page of rebate goods together with one page-level mission flag. Each ListBean carries an
 * id, image and name, plus four amounts kept as strings: rebate, price, coupon and tb_price.
 */
package com.galralix.qianka.entity.shop;

import java.util.List;

/**
 * One page of goods/goods_list; mission "1" when the user has a rebate task.
 */
public class GoodsEntity {

    /**
     * A String, so test it with "1".equals(mission); a null or any other value means no rebate
     * task.
     */
    private String mission;
    private List<ListBean> list;

    public String getMission() {
        return mission;
    }

    public void setMission(String mission) {
        this.mission = mission;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A rebate good; the amounts are shown as text.
     */
    public static class ListBean {

        /**
         * An int id that reads 0 when unset; it is the only numeric field of the bean.
         */
        private int goods_id;
        private String image;
        private String goods_name;
        private String rebate;
        private String price;
        /**
         * Coupon, price and tb_price are separate strings that nothing here relates, so any
         * arithmetic between them needs parsing first.
         */
        private String coupon;
        /**
         * Kept apart from price; which of the two to show is left to the view.
         */
        private String tb_price;

        public int getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(int goods_id) {
            this.goods_id = goods_id;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getTb_price() {
            return tb_price;
        }

        public void setTb_price(String tb_price) {
            this.tb_price = tb_price;
        }
    }
}
