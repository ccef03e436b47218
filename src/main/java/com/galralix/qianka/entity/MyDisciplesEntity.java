/*
 * Holds one second-level invitee with the same phone, avatar and join-time fields as
 * MyDiscipleEntity. The two types are unrelated, so code cannot pass one where the other is
 * expected.
 */
package com.galralix.qianka.entity;

/**
 * An invitee of an invitee (shoutu/my_disciple).
 */
public class MyDisciplesEntity {

    private String phone;
    private String headimg;
    private String addtime;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }
}
