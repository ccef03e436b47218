/*
 * Holds the details of one card-key task as a plain bean with a getter and setter per field and no
 * logic. Gson, which HttpHeper's Retrofit client uses, maps by field name, so these snake_case
 * names must stay identical to the response keys. A renamed field silently keeps its default.
 */
package com.galralix.qianka.entity;

public class CardTaskDetailEntity {


    /**
     * card_id : 1           卡密任务ID
     * img : 卡密图标
     * people_num : 2     做任务人数
     * card_name : 作者名称
     * card_tip : 卡密描述，上限15个字
     * card_link : 下载地址
     * desc : 任务要求描述（用标签换行 顺序：关注，下载，打开）
     * money : 2     任务成功后赚到的金币
     */

    private int card_id;
    /**
     * Nothing here sets defaults. When a key is absent from the response, the ints stay 0 and the
     * Strings stay null, and callers must expect both.
     */
    private String img;
    private int people_num;
    private String card_name;
    private String card_tip;
    private String card_link;
    private String desc;
    /**
     * money is an int here. DoingTaskEntity keeps money as a String and TaskDetailEntity as a
     * float, so each holder reads the reward through a different type.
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

    public String getCard_tip() {
        return card_tip;
    }

    public void setCard_tip(String card_tip) {
        this.card_tip = card_tip;
    }

    public String getCard_link() {
        return card_link;
    }

    public void setCard_link(String card_link) {
        this.card_link = card_link;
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
