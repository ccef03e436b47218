/*
 * Carries the two task lists the task screens show: begin_game entries that can be taken now and
 * notice_game entries that are yet to open. The two bean types are separate and share only app
 * name, exclusivity and stock. An open entry adds an id, flags, a logo and a shown total, while an
 * upcoming one adds a reward plus a date and a time. All flags are primitive ints, so an unset
 * flag reads as 0, which for is_over means open and for is_register means trial.
 */
package com.galralix.qianka.entity;

import java.util.List;

/**
 * The task lists of trygame/index and trygame/mission_list: open tasks and upcoming ones.
 */
public class TryTaskEntity {

    private List<BeginGameBean> begin_game;
    private List<NoticeGameBean> notice_game;

    public List<BeginGameBean> getBegin_game() {
        return begin_game;
    }

    public void setBegin_game(List<BeginGameBean> begin_game) {
        this.begin_game = begin_game;
    }

    public List<NoticeGameBean> getNotice_game() {
        return notice_game;
    }

    public void setNotice_game(List<NoticeGameBean> notice_game) {
        this.notice_game = notice_game;
    }

    /**
     * An open task. is_over 0 open; is_register 0 trial, else sign-up; total is the reward shown.
     */
    public static class BeginGameBean {

        private int try_id;
        /**
         * Any value other than 0 counts as not open, so test for equality with 0 rather than with
         * 1.
         */
        private int is_over;
        private int is_exclusive;
        /**
         * Likewise, any nonzero value means sign-up, so branch on equals 0 rather than on one
         * specific nonzero code.
         */
        private int is_register;
        private int is_vip;
        /**
         * An int count that reads 0 when unset.
         */
        private int stock;
        private String app_logo;
        private String app_name;
        /**
         * Text, not a number, so the shown reward keeps whatever formatting arrives, such as
         * "1.50".
         */
        private String total;

        public int getTry_id() {
            return try_id;
        }

        public void setTry_id(int try_id) {
            this.try_id = try_id;
        }

        public int getIs_over() {
            return is_over;
        }

        public void setIs_over(int is_over) {
            this.is_over = is_over;
        }

        public int getIs_exclusive() {
            return is_exclusive;
        }

        public void setIs_exclusive(int is_exclusive) {
            this.is_exclusive = is_exclusive;
        }

        public int getIs_register() {
            return is_register;
        }

        public void setIs_register(int is_register) {
            this.is_register = is_register;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getApp_logo() {
            return app_logo;
        }

        public void setApp_logo(String app_logo) {
            this.app_logo = app_logo;
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }
    }

    /**
     * An upcoming task.
     */
    public static class NoticeGameBean {

        private String app_name;
        private int is_exclusive;
        private int stock;
        /**
         * The reward of an upcoming task is called money here rather than total, so the two bean
         * types need separate view code.
         */
        private String money;
        /**
         * The date and the time arrive as two separate strings and are never combined here.
         */
        private String date;
        private String time;

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public int getIs_exclusive() {
            return is_exclusive;
        }

        public void setIs_exclusive(int is_exclusive) {
            this.is_exclusive = is_exclusive;
        }

        public int getStock() {
            return stock;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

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
    }
}
