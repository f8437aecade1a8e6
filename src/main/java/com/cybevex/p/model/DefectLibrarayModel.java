/*
 * Pairs a list of DefectLibraray records with a total that is set separately, not derived from the
 * list's size, so the two can differ, for example a total of 40 with a list of 10.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class DefectLibrarayModel implements Serializable {
    private static final long serialVersionUID = -727907136764935169L;
    private List<DefectLibraray> list;
    private int total;

    public List<DefectLibraray> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<DefectLibraray> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
