/*
 * Models VIP purchase data: a BrokerageBean with commission text and amounts, and a list of
 * VipBean goods. The outer class just holds the two parts. Both nested classes are static, so a
 * reflective mapper such as Gson can create them without an outer instance. As with the other
 * beans, field names must match the response keys.
 */
package com.galralix.qianka.entity;

import java.util.List;

public class VipGoodsEntity {

    private BrokerageBean brokerage;
    /**
     * vip stays null, not empty, when the key is missing, so code iterating it must handle null.
     */
    private List<VipBean> vip;

    public BrokerageBean getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(BrokerageBean brokerage) {
        this.brokerage = brokerage;
    }

    public List<VipBean> getVip() {
        return vip;
    }

    public void setVip(List<VipBean> vip) {
        this.vip = vip;
    }

    /**
     * Fields come in matching _t_ and _s_ pairs for the same tier, e.g. v_t_1 holds the text and
     * v_s_1 the amount for the first member level. Every value is a String, so amounts need
     * parsing before use.
     */
    public static class BrokerageBean {
        /**
         * v_t_1 : 1      会员佣金：直推 1 文案  变量都是  v会员  _ 字母如无下划线则为文案
         * v_s_1 : 1      会员佣金: 直推  收益金币
         * v_t_2 : 2
         * v_s_2 : 3
         * p_t_1 : 2
         * p_s_1 : 4
         * p_t_2 : 5
         * p_s_2 : 5
         */

        private String v_t_1;
        private String v_s_1;
        private String v_t_2;
        private String v_s_2;
        private String p_t_1;
        private String p_s_1;
        private String p_t_2;
        private String p_s_2;

        public String getV_t_1() {
            return v_t_1;
        }

        public void setV_t_1(String v_t_1) {
            this.v_t_1 = v_t_1;
        }

        public String getV_s_1() {
            return v_s_1;
        }

        public void setV_s_1(String v_s_1) {
            this.v_s_1 = v_s_1;
        }

        public String getV_t_2() {
            return v_t_2;
        }

        public void setV_t_2(String v_t_2) {
            this.v_t_2 = v_t_2;
        }

        public String getV_s_2() {
            return v_s_2;
        }

        public void setV_s_2(String v_s_2) {
            this.v_s_2 = v_s_2;
        }

        public String getP_t_1() {
            return p_t_1;
        }

        public void setP_t_1(String p_t_1) {
            this.p_t_1 = p_t_1;
        }

        public String getP_s_1() {
            return p_s_1;
        }

        public void setP_s_1(String p_s_1) {
            this.p_s_1 = p_s_1;
        }

        public String getP_t_2() {
            return p_t_2;
        }

        public void setP_t_2(String p_t_2) {
            this.p_t_2 = p_t_2;
        }

        public String getP_s_2() {
            return p_s_2;
        }

        public void setP_s_2(String p_s_2) {
            this.p_s_2 = p_s_2;
        }
    }

    /**
     * Describes one purchasable item. id and price are Strings, so a price such as 0.9 keeps the
     * server's exact text and must be parsed before arithmetic.
     */
    public static class VipBean {
        /**
         * id : 2        商品ID
         * name : 连续包月                           商品名字
         * price : 0.9              商品价格
         */

        private String id;
        private String name;
        private String price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
