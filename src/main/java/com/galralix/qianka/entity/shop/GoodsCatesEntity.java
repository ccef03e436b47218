/*
 * Wraps the rebate goods categories. The outer object holds only the list, and each ListBean pairs
 * a numeric id with a display name.
 */
package com.galralix.qianka.entity.shop;

import java.util.List;

/**
 * The rebate goods categories (goods/goods_cate).
 */
public class GoodsCatesEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A category.
     */
    public static class ListBean {

        /**
         * An int id that reads 0 when unset; the name is only for display.
         */
        private int cate_id;
        private String cate_name;

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public void setCate_name(String cate_name) {
            this.cate_name = cate_name;
        }
    }
}
