/*
 * Holds a prepared WeChat Pay order as six strings that a caller copies into a PayReq. The values
 * pass through as received, and paySign is a signature over them, so none should be altered.
 */
package com.galralix.qianka.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The WeChat Pay order of fun/buyMember, the fields of a PayReq. JSON "package" is a Java keyword.
 */
public class WXPayInfoEntity {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a string, matching the string timeStamp field of PayReq.
     */
    private String timestamp;
    /**
     * Gson reads the JSON key "package" into packageX; without this annotation the field would
     * stay null.
     */
    @SerializedName("package")
    private String packageX;
    private String paySign;

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getPaySign() {
        return paySign;
    }

    public void setPaySign(String paySign) {
        this.paySign = paySign;
    }
}
