/*
 * Pairs a list of untyped chart entries with a list of name strings. The fields are public as well
 * as exposed by accessors, callers must cast each chartDatas element, and nothing ties the two
 * lists' lengths.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class OrdersModel implements Serializable{

    private static final long serialVersionUID = 7341555715020087230L;
    public List<Object> chartDatas;

    public List<String> name;


    public List<Object> getChartDatas() {
        return chartDatas;
    }

    public void setChartDatas(List<Object> chartDatas) {
        this.chartDatas = chartDatas;
    }

    public List<String> getName() {
        return name;
    }

    public void setName(List<String> name) {
        this.name = name;
    }
}
