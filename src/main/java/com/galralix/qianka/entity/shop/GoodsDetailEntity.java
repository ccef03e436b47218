/*
 * Holds one rebate good's detail: name, image, rebate text, a link to the good, a list of step
 * images, the steps as HTML, and whether the user has taken the task.
 */
package com.galralix.qianka.entity.shop;

import java.util.List;

/**
 * A rebate good (goods/goods_detail); mission 1 when the user accepted it, steps is HTML.
 */
public class GoodsDetailEntity {

    /**
     * An int here, while GoodsEntity keeps its mission flag as a String, so compare with 1 here
     * and with "1" there.
     */
    private int mission;
    /**
     * Can be null until set; nothing here defaults it to an empty list.
     */
    private List<String> steps_image;
    private String image;
    private String goods_name;
    /**
     * The rebate is kept as text, as received.
     */
    private String rebate;
    private String steps;
    private String goods_url;

    public int getMission() {
        return mission;
    }

    public void setMission(int mission) {
        this.mission = mission;
    }

    public List<String> getSteps_image() {
        return steps_image;
    }

    public void setSteps_image(List<String> steps_image) {
        this.steps_image = steps_image;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public String getSteps() {
        return steps;
    }

    public void setSteps(String steps) {
        this.steps = steps;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }
}
