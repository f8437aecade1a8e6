/*
 * Wraps a list of NearAccident records so they travel as one serializable object; the list stays
 * null until setList is called.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class NearAccidentModel implements Serializable {

    private static final long serialVersionUID = 3968570844618294042L;
    private List<NearAccident> list;

    public List<NearAccident> getList() {
        return list;
    }

    public void setList(List<NearAccident> list) {
        this.list = list;
    }
}
