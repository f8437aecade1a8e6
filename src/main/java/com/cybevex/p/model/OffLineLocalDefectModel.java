/*
 * Serializable page of defect records: list holds the entries, and total holds a count set
 * separately, so total can differ from list.size(), for example 40 in total with 20 entries in
 * this list.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class OffLineLocalDefectModel implements Serializable {

    private static final long serialVersionUID = -2679701890579269147L;
    private List<OffLineLocalDefectDataLib> list;
    /**
     * 总数
     */
    private int total;

    public List<OffLineLocalDefectDataLib> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<OffLineLocalDefectDataLib> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
