/*
 * Holds one string, content, set and read unchanged. It is null until set.
 */
package com.galralix.qianka.entity;

/**
 * The text of document/crown_content.
 */
public class AboutUsEntity {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
