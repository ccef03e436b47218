/*
 * Wraps a page of income records. The outer object holds only the list, and each ListBean carries
 * one entry's date, time, amount, remark and app logo, all as text. Nothing here parses or checks
 * the values, so callers do any formatting.
 */
package com.galralix.qianka.entity;

import java.util.List;

/**
 * One page of userinfo/income_list.
 */
public class IncomeDetailEntity {

    /**
     * Stays null until setList is called, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One income row; num is the signed amount as text.
     */
    public static class ListBean {

        private String date;
        private String time;
        /**
         * The sign is inside the string, so telling income from spending means parsing it: "-1.50"
         * gives a negative value.
         */
        private String num;
        private String remark;
        /**
         * Image location for the related app, as received.
         */
        private String app_logo;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getApp_logo() {
            return app_logo;
        }

        public void setApp_logo(String app_logo) {
            this.app_logo = app_logo;
        }
    }
}
