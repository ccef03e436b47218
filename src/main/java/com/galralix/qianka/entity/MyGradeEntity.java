/*
 * Carries a user's apprentice-referral summary: reward amounts for each referral tier, the
 * apprentice count, gold totals and the disciple level. It is a passive getter and setter bean
 * with no checks, so every rule about these values lives with whoever produces or reads them.
 */
package com.galralix.qianka.entity;

public class MyGradeEntity {

    /**
     * master_money : 1    收徒奖励 徒弟现金
     * grand_master_money : 1   收孙徒奖励 徒弟现金
     * v_master_money : 2     会员收徒奖励 徒弟现金
     * v_grand_master_money : 2     会员 收孙徒奖励 现金
     * p_master_money : 2     直客 收徒奖励 徒弟现金
     * p_grand_master_money : 5     直客 收绅徒奖励 现金
     * tudi_num : 10     徒弟数量
     * total_gold : 0      总金币
     * disciple : 0       徒子孙等级 （0 无师徒 1 普通徒弟 2 VIP徒弟 3 VIP徒孙）
     * today_gold : 0      今日收入金币
     */

    private String master_money;
    /**
     * All six reward amounts are Strings, so they keep exactly the text the server sent. Parse
     * them before comparing or adding.
     */
    private String grand_master_money;
    private String v_master_money;
    private String v_grand_master_money;
    private String p_master_money;
    private String p_grand_master_money;
    /**
     * tudi_num defaults to 0 when the key is missing, which reads the same as having no
     * apprentices.
     */
    private int tudi_num;
    /**
     * total_gold and today_gold are Strings while tudi_num is an int, so display code handles the
     * counts and the gold values differently.
     */
    private String total_gold;
    /**
     * disciple is stored as a bare int and is not checked against the 0 to 3 range listed above.
     * Any other value is kept as received.
     */
    private int disciple;
    private String today_gold;

    public String getMaster_money() {
        return master_money;
    }

    public void setMaster_money(String master_money) {
        this.master_money = master_money;
    }

    public String getGrand_master_money() {
        return grand_master_money;
    }

    public void setGrand_master_money(String grand_master_money) {
        this.grand_master_money = grand_master_money;
    }

    public String getV_master_money() {
        return v_master_money;
    }

    public void setV_master_money(String v_master_money) {
        this.v_master_money = v_master_money;
    }

    public String getV_grand_master_money() {
        return v_grand_master_money;
    }

    public void setV_grand_master_money(String v_grand_master_money) {
        this.v_grand_master_money = v_grand_master_money;
    }

    public String getP_master_money() {
        return p_master_money;
    }

    public void setP_master_money(String p_master_money) {
        this.p_master_money = p_master_money;
    }

    public String getP_grand_master_money() {
        return p_grand_master_money;
    }

    public void setP_grand_master_money(String p_grand_master_money) {
        this.p_grand_master_money = p_grand_master_money;
    }

    public int getTudi_num() {
        return tudi_num;
    }

    public void setTudi_num(int tudi_num) {
        this.tudi_num = tudi_num;
    }

    public String getTotal_gold() {
        return total_gold;
    }

    public void setTotal_gold(String total_gold) {
        this.total_gold = total_gold;
    }

    public int getDisciple() {
        return disciple;
    }

    public void setDisciple(int disciple) {
        this.disciple = disciple;
    }

    public String getToday_gold() {
        return today_gold;
    }

    public void setToday_gold(String today_gold) {
        this.today_gold = today_gold;
    }
}
