package com.cybevex.p.model;

/**
 * One row of a work order's information: a title and its content.
 */
public class InfoBean {
    private String title;
    private String content;

    public InfoBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return this.title;
    }

    public String getContent() {
        return this.content;
    }
}
