/*
 * Holds chart data as an untyped list alongside a list of names, both public and also reachable
 * through getters and setters; nothing here relates their lengths, and chartDatas entries must be
 * cast by the caller.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class DefectsModel implements Serializable {
    private static final long serialVersionUID = 1407892007053864284L;
    public List<Object> chartDatas;
    public List<String> name;

    public List<Object> getChartDatas() {
        return this.chartDatas;
    }

    public List<String> getName() {
        return this.name;
    }

    public void setChartDatas(List<Object> chartDatas) {
        this.chartDatas = chartDatas;
    }

    public void setName(List<String> name) {
        this.name = name;
    }
}
