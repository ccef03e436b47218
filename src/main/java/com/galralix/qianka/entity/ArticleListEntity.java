/*
 * Wraps one page of articles as a list of ListBean items. Every bean reports the same view type,
 * MainArticleAdapter.TYPE_ONEPIC, so the multi-type adapter treats all articles alike whatever
 * their preview images.
 */
package com.galralix.qianka.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.galralix.qianka.adapter.MainArticleAdapter;
import java.util.List;

/**
 * One page of fun/article_list.
 */
public class ArticleListEntity {

    /**
     * Null until setList is called, so iterating it before then throws.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One article. share: 1 reward claimable after a share, 2 claimed. time is the reading time in seconds
     * before the reward; gold or money is the reward ("0" / "0.00" when not paid in it). look is kept on the client only.
     */
    public static class ListBean implements MultiItemEntity {

        private int article_id;
        private String title;
        /**
         * Kept as the raw string. No date parsing happens here.
         */
        private String addtime;
        /**
         * A string like gold and money, so any arithmetic needs parsing first.
         */
        private String share_money;
        private int share;
        /**
         * May hold any number of image URLs. The item type below does not depend on how many there
         * are.
         */
        private List<String> preview_img;
        private String link;
        private String share_link;
        /**
         * Strings, so a check for "0" or "0.00" is a text comparison unless the caller parses
         * them.
         */
        private String gold;
        private String money;
        /**
         * An int, so the reading time is whole seconds only.
         */
        private int time;
        /**
         * Plain int with no constants defined here. Its meaning lives with whoever reads it.
         */
        private int is_vip;
        /**
         * Starts false for every new bean and only changes through setLook.
         */
        private boolean look;

        public int getArticle_id() {
            return article_id;
        }

        public void setArticle_id(int article_id) {
            this.article_id = article_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getShare_money() {
            return share_money;
        }

        public void setShare_money(String share_money) {
            this.share_money = share_money;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public List<String> getPreview_img() {
            return preview_img;
        }

        public void setPreview_img(List<String> preview_img) {
            this.preview_img = preview_img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getShare_link() {
            return share_link;
        }

        public void setShare_link(String share_link) {
            this.share_link = share_link;
        }

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public boolean isLook() {
            return look;
        }

        public void setLook(boolean look) {
            this.look = look;
        }

        @Override
        public int getItemType() {
            // Returns one constant for every article, so the adapter never picks another layout
            // from this class.
            return MainArticleAdapter.TYPE_ONEPIC;
        }
    }
}
