/*
 * Pairs a typed list of DefectsBean entries with an untyped list of work orders. Both stay null
 * until set and are stored and returned by reference, without copying.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class TrackByDateModel implements Serializable {
    private static final long serialVersionUID = -820441870582829769L;
    private List<DefectsBean> defects;
    private List<Object> workOrders;

    public List<DefectsBean> getDefects() {
        return this.defects;
    }

    public List<Object> getWorkOrders() {
        return this.workOrders;
    }

    public void setDefects(List<DefectsBean> defects) {
        this.defects = defects;
    }

    public void setWorkOrders(List<Object> workOrders) {
        this.workOrders = workOrders;
    }
}
