/*
 * Holds two untyped lists, equipData and facilityData, as public fields also reachable through
 * getters and setters; entries are plain Object, so callers cast them to the type they expect, and
 * both lists stay null until set.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class EquipmentsModel implements Serializable {
    private static final long serialVersionUID = 7191987022123865595L;
    public List<Object> equipData;
    public List<Object> facilityData;

    public List<Object> getEquipData() {
        return this.equipData;
    }

    public List<Object> getFacilityData() {
        return this.facilityData;
    }

    public void setEquipData(List<Object> equipData) {
        this.equipData = equipData;
    }

    public void setFacilityData(List<Object> facilityData) {
        this.facilityData = facilityData;
    }
}
