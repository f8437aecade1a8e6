/*
 * Holds one list of InspectionWork summaries alongside a total count. The total is set separately,
 * and nothing here checks it against the list size.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class InspectionWorksModel implements Serializable {
    private static final long serialVersionUID = -720064106303806403L;
    private List<InspectionWork> list;
    private int total;

    public List<InspectionWork> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<InspectionWork> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
