/*
 * Holds one page of the user's card applications as a list of ListBean items. Each bean carries
 * the card's id, name and image, the applicant's name and phone, the submit time and a status. All
 * are plain fields read and written through getters and setters with no checks.
 */
package com.galralix.qianka.entity;

import java.util.List;

/**
 * One page of the user's card applications (card/my_card).
 */
public class BanKaListEntity {

    /**
     * Null until setList is called. Callers iterating it must expect that.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One application; status is shown as text.
     */
    public static class ListBean {

        private int card_id;
        private String card_name;
        private String img;
        private String apply_name;
        /**
         * Stored as a string, so leading zeros and any formatting are kept as given.
         */
        private String apply_phone;
        /**
         * Raw string, with no date parsing or validation.
         */
        private String addtime;
        /**
         * A display string rather than a code, so no comparison against constants is possible
         * here.
         */
        private String status;

        public int getCard_id() {
            return card_id;
        }

        public void setCard_id(int card_id) {
            this.card_id = card_id;
        }

        public String getCard_name() {
            return card_name;
        }

        public void setCard_name(String card_name) {
            this.card_name = card_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getApply_name() {
            return apply_name;
        }

        public void setApply_name(String apply_name) {
            this.apply_name = apply_name;
        }

        public String getApply_phone() {
            return apply_phone;
        }

        public void setApply_phone(String apply_phone) {
            this.apply_phone = apply_phone;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
