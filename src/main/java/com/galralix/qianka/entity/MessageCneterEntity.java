/*
 * Wraps a page of notices. The outer object holds only the list, and each ListBean pairs a numeric
 * id with a title, body text and time string. Values are stored as given; nothing here checks or
 * converts them.
 */
package com.galralix.qianka.entity;

import java.util.List;

/**
 * One page of notice/notice_list.
 */
public class MessageCneterEntity {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One notice.
     */
    public static class ListBean {

        /**
         * A primitive int, so it reads 0 rather than null when never set.
         */
        private int id;
        private String title;
        private String content;
        private String addtime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
