/*
 * Holds a list of Group entries and a total count; the two are stored separately, and nothing here
 * keeps total equal to the list size.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class GroupModel implements Serializable {
    private static final long serialVersionUID = 4216885963345128589L;
    private List<Group> list;
    private int total;

    public List<Group> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<Group> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
