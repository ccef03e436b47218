/*
 * Holds the agreement body as one string, shown as received with no parsing.
 */
package com.galralix.qianka.entity;

/**
 * The text of document/user_agreement.
 */
public class UserAgreementEntity {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
