/*
 * Carries a list of Facility records with a separately stored total. It also nests Facilitys, a
 * bean for one facility's summary: its coding, model, category name, location and two defect
 * counts. Both classes only store and return what callers or a deserializer give them, and no
 * method checks, copies or derives a value.
 */
package com.cybevex.p.model;

import com.cybevex.db.greendao.model.Facility;

import java.io.Serializable;
import java.util.List;

public class FacilitysModel implements Serializable {
    /**
     * Null until setList is called. getList hands back this same reference, so changes a caller
     * makes to the returned list show up in the model.
     */
    private List<Facility> list;
    /**
     * Stored independently of list, and nothing here compares it with list.size(), so a model can
     * report a total of 40 while holding 10 entries.
     */
    private int total;

    public List<Facility> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<Facility> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested, so it can be built and serialized without an enclosing FacilitysModel
     * instance.
     */
    public static class Facilitys implements Serializable {
        private String coding; // 编号
        private int defectNumOfNoConfirm;
        private int defectNumOfNoRepair;
        /**
         * The explicit 0 equals Java's default, so a Facilitys whose setFacilityId was never
         * called reports id 0.
         */
        private long facilityId = 0;
        private String level1CategoryName;
        private long locationId; // 位置id
        private String model;
        private String name; // 名称

        public String getCoding() {
            return coding;
        }

        public int getDefectNumOfNoConfirm() {
            return defectNumOfNoConfirm;
        }

        public int getDefectNumOfNoRepair() {
            return defectNumOfNoRepair;
        }

        public long getFacilityId() {
            return facilityId;
        }

        public String getLevel1CategoryName() {
            return level1CategoryName;
        }

        public long getLocationId() {
            return locationId;
        }

        public String getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public void setCoding(String coding) {
            this.coding = coding;
        }

        public void setDefectNumOfNoConfirm(int defectNumOfNoConfirm) {
            this.defectNumOfNoConfirm = defectNumOfNoConfirm;
        }

        public void setDefectNumOfNoRepair(int defectNumOfNoRepair) {
            this.defectNumOfNoRepair = defectNumOfNoRepair;
        }

        public void setFacilityId(long facilityId) {
            this.facilityId = facilityId;
        }

        public void setLevel1CategoryName(String level1CategoryName) {
            this.level1CategoryName = level1CategoryName;
        }

        public void setLocationId(long locationId) {
            this.locationId = locationId;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
