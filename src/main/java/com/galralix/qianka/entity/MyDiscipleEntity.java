/*
 * Holds one direct invitee as phone, avatar image and join time, all text kept unchanged. It has
 * the same three fields as MyDisciplesEntity but is a separate type.
 */
package com.galralix.qianka.entity;

/**
 * A direct invitee (shoutu/my_tudi).
 */
public class MyDiscipleEntity {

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
