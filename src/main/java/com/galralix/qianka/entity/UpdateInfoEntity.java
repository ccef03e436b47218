/*
 * Holds one app-update record: version text, change notes, the update type, the download link and
 * some referral reward figures. It has getters and setters only. Deciding whether to prompt for or
 * force an update is left to code reading type and interval.
 */
package com.galralix.qianka.entity;

public class UpdateInfoEntity{
    /**
     * id : 1
     * version_code : 1.1
     * descs : 功能优化(按钮显示优化)、首页余额与金币分开显示、用户可以反馈意见
     * type : 1                  版本类型   0 提示更新 1 强制更新
     * interval : 2            版本最小兼容周期
     * apk_link : 安卓链接
     * gold_num : 2      当为强制或提示更新时 不可以使用七天之差
     * master_gold : 123  收徒奖励 金币
     * master_money : 123  收徒奖励 现金
     */

    private int id;
    /**
     * version_code is text such as 1.1, not a number, so any version comparison has to parse it,
     * part by part if needed.
     */
    private String version_code;
    private String descs;
    /**
     * type is a plain int. Values other than the 0 and 1 listed above are not rejected here.
     */
    private int type;
    private int interval;
    private String apk_link;
    private int gold_num;
    /**
     * master_gold and master_money are ints, while MyGradeEntity holds its master_money as a
     * String, so the same kind of reward arrives through two different types.
     */
    private int master_gold;
    private int master_money;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGold_num() {
        return gold_num;
    }

    public void setGold_num(int gold_num) {
        this.gold_num = gold_num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMaster_gold() {
        return master_gold;
    }

    public void setMaster_gold(int master_gold) {
        this.master_gold = master_gold;
    }

    public int getMaster_money() {
        return master_money;
    }

    public void setMaster_money(int master_money) {
        this.master_money = master_money;
    }

    public String getApk_link() {
        return apk_link;
    }

    public void setApk_link(String apk_link) {
        this.apk_link = apk_link;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getDescs() {
        return descs;
    }

    public void setDescs(String descs) {
        this.descs = descs;
    }
}
