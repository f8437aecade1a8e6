/*
 * Wraps a list of OffLineLocalTeamUserLib entries with an int total that is set on its own. The
 * list reference is stored and returned without copying and stays null until setList.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class OffLineLocalTeamUserModel implements Serializable {
    private static final long serialVersionUID = 4594560305210849853L;
    private List<OffLineLocalTeamUserLib> list;
    private int total;

    public List<OffLineLocalTeamUserLib> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<OffLineLocalTeamUserLib> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
