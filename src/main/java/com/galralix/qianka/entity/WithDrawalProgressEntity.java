/*
 * Wraps a page of withdrawal records. The outer object holds only the list, and each ListBean
 * gives an amount, a time, a status and a type, all as text.
 */
package com.galralix.qianka.entity;

import java.util.List;

/**
 * One page of userinfo/tixian_list.
 */
public class WithDrawalProgressEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One withdrawal; t_status is shown as text (e.g. 审核中).
     */
    public static class ListBean {

        private String t_money;
        private String addtime;
        /**
         * The status arrives ready to show, so the app displays it directly instead of mapping a
         * code to a label.
         */
        private String t_status;
        /**
         * The withdrawal channel as text; nothing here restricts its values.
         */
        private String t_type;

        public String getT_money() {
            return t_money;
        }

        public void setT_money(String t_money) {
            this.t_money = t_money;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getT_status() {
            return t_status;
        }

        public void setT_status(String t_status) {
            this.t_status = t_status;
        }

        public String getT_type() {
            return t_type;
        }

        public void setT_type(String t_type) {
            this.t_type = t_type;
        }
    }
}
