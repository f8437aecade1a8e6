/*
 * Each SearchModel is a code and label pair for a filter option. The class also keeps three static
 * option lists (status, from and reason), which only getInstance fills. Constructing a SearchModel
 * directly leaves those lists empty until getInstance has run.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchModel implements Serializable {

    private static final long serialVersionUID = 1363496735716037252L;
    private static SearchModel instance;
    private static List<SearchModel> statusList = new ArrayList<>();
    private static List<SearchModel> fromList = new ArrayList<>();
    private static List<SearchModel> reasonList = new ArrayList<>();

    private String showText;

    private int statusCode;

    public SearchModel(){}

    public SearchModel(int statusCode, String showText){
        this.showText = showText;
        this.statusCode = statusCode;
    }

    /**
     * Fills the lists only while instance is null, so repeat calls add nothing. Codes in every
     * list start at 0 and rise by one, so list.get(code) returns the entry with that code; for
     * example, get(3) of the status list has statusCode 3.
     */
    public static SearchModel getInstance(){
        if (instance == null){
            instance = new SearchModel();
            statusList.add(new SearchModel(0, "不限"));
            statusList.add(new SearchModel(1, "待处理"));
            statusList.add(new SearchModel(2, "延期申请中"));
            statusList.add(new SearchModel(3, "待修复"));
            statusList.add(new SearchModel(4, "修复中"));
            statusList.add(new SearchModel(5, "待验收"));
            statusList.add(new SearchModel(6, "已修复"));

            fromList.add(new SearchModel(0, "不限"));
            fromList.add(new SearchModel(1, "巡检"));
            fromList.add(new SearchModel(2, "事故"));
            fromList.add(new SearchModel(3, "监控中心"));
            fromList.add(new SearchModel(4, "其他"));

            reasonList.add(new SearchModel(0, "不限"));
            reasonList.add(new SearchModel(1, "突发事件"));
            reasonList.add(new SearchModel(2, "天气"));
            reasonList.add(new SearchModel(3, "其他"));
        }
        return instance;
    }

    public List<SearchModel> getFromList() {
        return fromList;
    }

    public List<SearchModel> getReasonList() {
        return reasonList;
    }

    public String getShowText() {
        return showText;
    }

    /**
     * Returns the shared static list itself, so changes one caller makes are seen by every other
     * caller.
     */
    public List<SearchModel> getStatuList() {
        return statusList;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "SearchModel{" +
                "showText='" + showText + '\'' +
                ", statusCode=" + statusCode +
                '}';
    }
}
