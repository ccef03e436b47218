package com.galralix.qianka.entity;

/**
 * One entry of the personal center's function grid: an icon resource and its title.
 */
public class UserFunctionEntity {

    private int img;
    private String title;

    public UserFunctionEntity(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
