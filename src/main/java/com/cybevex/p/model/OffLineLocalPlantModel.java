/*
 * Wraps a list of OffLineLocalPlanDataLib records with an int total that is set separately. The
 * list is stored and returned by reference, and it stays null until setList.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class OffLineLocalPlantModel implements Serializable {
    private static final long serialVersionUID = 7478257937044722635L;
    private List<OffLineLocalPlanDataLib> list;
    private int total;

    public List<OffLineLocalPlanDataLib> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<OffLineLocalPlanDataLib> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
