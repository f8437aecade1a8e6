/*
 * Holds three int counts and an untyped list. The fields are public, so they can be read or set
 * directly as well as through the accessors, and nothing links the counts to the list.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class StaffsModel implements Serializable{
    private static final long serialVersionUID = -2399075386424221722L;
    public int defectAllCount;
    /**
     * Elements are typed as Object, so readers must cast each one to whatever type the producer
     * stored.
     */
    public List<Object> list;
    public int planAllCount;
    public int pollingAllCount;

    public int getDefectAllCount() {
        return defectAllCount;
    }

    public List<Object> getList() {
        return list;
    }

    public int getPlanAllCount() {
        return planAllCount;
    }

    public int getPollingAllCount() {
        return pollingAllCount;
    }

    public void setDefectAllCount(int defectAllCount) {
        this.defectAllCount = defectAllCount;
    }

    public void setList(List<Object> list) {
        this.list = list;
    }

    public void setPlanAllCount(int planAllCount) {
        this.planAllCount = planAllCount;
    }

    public void setPollingAllCount(int pollingAllCount) {
        this.pollingAllCount = pollingAllCount;
    }
}
