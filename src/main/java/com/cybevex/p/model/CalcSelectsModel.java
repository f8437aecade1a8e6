/*
 * Holds three lists of choices, months, units and years, each with a getter and setter that pass
 * the list reference through unchanged.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class CalcSelectsModel implements Serializable {
    private static final long serialVersionUID = -6706604694250456243L;
    /**
     * Elements are typed only as Object, so callers must cast each entry to the type they expect.
     */
    private List<Object> months;
    private List<Object> units;
    private List<Object> years;

    public List<Object> getMonths() {
        return this.months;
    }

    public List<Object> getUnits() {
        return this.units;
    }

    public List<Object> getYears() {
        return this.years;
    }

    public void setMonths(List<Object> months) {
        this.months = months;
    }

    public void setUnits(List<Object> units) {
        this.units = units;
    }

    public void setYears(List<Object> years) {
        this.years = years;
    }
}
