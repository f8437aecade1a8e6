/*
 * Data holder with paging fields and a subject list. toString prints each field, and the subjects
 * are rendered by the list's own toString.
 */
package com.cybevex.p.ui.test.model;

import java.util.List;

public class MovieModel {
    private int count;
    private int start;
    private int total;
    private String title;
    private List<Object> subjects;

    @Override
    public String toString() {
        return "MovieModel{" +
                "count=" + count +
                ", start=" + start +
                ", total=" + total +
                ", title='" + title + '\'' +
                ", subjects=" + subjects +
                '}';
    }
}
