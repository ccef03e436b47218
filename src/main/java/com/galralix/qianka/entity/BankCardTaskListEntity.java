/*
 * Holds one page of card offers as a list of ListBean items. Each bean is a flat set of fields
 * (id, image, count, name, tips, description, amount) with getters and setters and no logic.
 */
package com.galralix.qianka.entity;

import java.util.List;

/**
 * One page of card/card_list.
 */
public class BankCardTaskListEntity {

    /**
     * Null until setList is called.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A card offer.
     */
    public static class ListBean {

        private int card_id;
        private String img;
        /**
         * An int that defaults to 0 when never set.
         */
        private int people_num;
        private String card_name;
        /**
         * A list of short strings. It is null if never set, and may be empty.
         */
        private List<String> card_tip;
        private String desc;
        /**
         * An int, so unlike the string amounts in ArticleListEntity it holds whole numbers only.
         */
        private int money;

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getPeople_num() {
            return people_num;
        }

        public void setPeople_num(int people_num) {
            this.people_num = people_num;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public List<String> getCard_tip() {
            return card_tip;
        }

        public void setCard_tip(List<String> card_tip) {
            this.card_tip = card_tip;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}
