/*
 * Wraps a list of OffLineLocalInspactionDataLib records with an int total that is set on its own.
 * Nothing ties total to the list's size, and list stays null until setList.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class OffLineLocalInspactionModel implements Serializable {
    private static final long serialVersionUID = -7435467876337784997L;
    private List<OffLineLocalInspactionDataLib> list;
    private int total;

    public List<OffLineLocalInspactionDataLib> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<OffLineLocalInspactionDataLib> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
