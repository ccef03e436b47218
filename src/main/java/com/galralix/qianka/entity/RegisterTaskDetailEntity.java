/*
 * Holds the detail of one sign-up task: app name and logo, a reward kept as text, a link, a list
 * of step image locations and the step text in HTML. Values pass through unchanged.
 */
package com.galralix.qianka.entity;

import java.util.List;

/**
 * A sign-up task (trygame/details): step images and the HTML steps in remake.
 */
public class RegisterTaskDetailEntity {

    /**
     * Can be null until set; nothing here supplies an empty default.
     */
    private List<String> images;
    /**
     * Text here, unlike the Double reward of the exclusive task entries.
     */
    private String money;
    private String app_logo;
    private String app_name;
    private String remake;
    private String app_link;

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getRemake() {
        return remake;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public String getApp_link() {
        return app_link;
    }

    public void setApp_link(String app_link) {
        this.app_link = app_link;
    }
}
