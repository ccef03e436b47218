/*
 * Splits the user's exclusive tasks into two lists, tomorrow and next. Their entries share one
 * shape because NextBean adds nothing to TomorrowBean. Each entry carries an id, app logo and
 * name, a reward, a time limit, a start date and the app package name. Since NextBean extends
 * TomorrowBean, code written against TomorrowBean also accepts entries of the second list.
 */
package com.galralix.qianka.entity;

import java.util.List;

/**
 * The user's exclusive tasks (trygame/Exclusive_tasks). start_time is yyyy-MM-dd, ex_time minutes,
 * app_baoming the package name.
 */
public class PrivateTaskListEntity {

    private List<TomorrowBean> tomorrow;
    private List<NextBean> next;

    public List<TomorrowBean> getTomorrow() {
        return tomorrow;
    }

    public void setTomorrow(List<TomorrowBean> tomorrow) {
        this.tomorrow = tomorrow;
    }

    public List<NextBean> getNext() {
        return next;
    }

    public void setNext(List<NextBean> next) {
        this.next = next;
    }

    /**
     * An exclusive task of the first group.
     */
    public static class TomorrowBean {

        /**
         * A primitive int, so it reads 0 when never set.
         */
        private int id;
        private String app_logo;
        private String app_name;
        /**
         * A boxed Double, unlike the other numbers here, so it can be null and must be checked
         * before unboxing to avoid a NullPointerException.
         */
        private Double money;
        /**
         * A primitive int, so an unset limit reads as 0 minutes rather than null.
         */
        private int ex_time;
        /**
         * Kept as text, so any date comparison needs parsing with the yyyy-MM-dd pattern first.
         */
        private String start_time;
        private String app_baoming;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public Double getMoney() {
            return money;
        }

        public void setMoney(Double money) {
            this.money = money;
        }

        public int getEx_time() {
            return ex_time;
        }

        public void setEx_time(int ex_time) {
            this.ex_time = ex_time;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getApp_baoming() {
            return app_baoming;
        }

        public void setApp_baoming(String app_baoming) {
            this.app_baoming = app_baoming;
        }
    }

    /**
     * An exclusive task of the later group, with the same fields.
     */
    public static class NextBean extends TomorrowBean {
    }
}
