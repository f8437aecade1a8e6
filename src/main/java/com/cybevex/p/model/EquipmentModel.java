/*
 * Holds a list of Equipment records with a separately set total, plus a nested serializable
 * Equipments bean for one equipment entry with a coding, name, model, category name, location id,
 * equipment id and two defect counts. Every accessor stores or returns its value unchanged.
 */
package com.cybevex.p.model;

import com.cybevex.db.greendao.model.Equipment;

import java.io.Serializable;
import java.util.List;

public class EquipmentModel implements Serializable {
    private List<Equipment> list;
    /**
     * total is stored as given and is not recomputed from list.size().
     */
    private int total;

    public List<Equipment> getList() {
        return this.list;
    }

    public int getTotal() {
        return this.total;
    }

    public void setList(List<Equipment> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class Equipments implements Serializable {
        private String coding;
        /**
         * defectNumOfNoConfirm and defectNumOfNoRepair are two separate counts set from outside;
         * nothing here derives either from the other or from any list.
         */
        private int defectNumOfNoConfirm;
        private int defectNumOfNoRepair;
        private String level1CategoryName;
        /**
         * locationId is a primitive long, so an unset location reads as 0.
         */
        private long locationId;
        private String model;
        private String name;
        /**
         * Explicitly starts at 0, the same value a long field gets anyway, so an entry whose id
         * was never set reads as 0.
         */
        private long equipmentId = 0;

        public String getCoding() {
            return this.coding;
        }

        public int getDefectNumOfNoConfirm() {
            return this.defectNumOfNoConfirm;
        }

        public int getDefectNumOfNoRepair() {
            return this.defectNumOfNoRepair;
        }

        public long getEquipmentId() {
            return this.equipmentId;
        }

        public String getLevel1CategoryName() {
            return this.level1CategoryName;
        }

        public long getLocationId() {
            return this.locationId;
        }

        public String getModel() {
            return this.model;
        }

        public String getName() {
            return this.name;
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

        public void setEquipmentId(long equipmentId) {
            this.equipmentId = equipmentId;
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
