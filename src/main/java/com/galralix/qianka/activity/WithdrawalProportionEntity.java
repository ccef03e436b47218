/*
 * Plain holder for two double values, each read and written through its own getter and setter;
 * nothing is checked, and a field left unset reads as 0.0.
 */
package com.galralix.qianka.activity;

/**
 * The withdrawal settings of fun/proportion: extract_gold is the fee ratio.
 */
public class WithdrawalProportionEntity {

    private double extract_gold;
    private double extract_money;

    public double getExtract_gold() {
        return extract_gold;
    }

    public void setExtract_gold(double extract_gold) {
        this.extract_gold = extract_gold;
    }

    public double getExtract_money() {
        return extract_money;
    }

    public void setExtract_money(double extract_money) {
        this.extract_money = extract_money;
    }
}
