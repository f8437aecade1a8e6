/*
 * Carries a list of cause types together with a defect id and an original deadline.
 * CauseTypesModle entries implement PickerModel by returning themselves as the model and their
 * name as the text to show.
 */
package com.cybevex.p.model;

import com.cybevex.p.widget.pickerscrollview.PickerModel;

import java.io.Serializable;
import java.util.List;

public class DelayResonModel implements Serializable {
    private List<CauseTypesModle> causeTypes;
    private long defectId;
    private Long originalDeadline;

    public static class CauseTypesModle implements PickerModel, Serializable {
        private int id;
        private String name;

        public int getId() {
            return this.id;
        }

        /**
         * Returns this same instance, so code holding it as a PickerModel gets the object back
         * with its id intact.
         */
        @Override
        public CauseTypesModle getModel() {
            return this;
        }

        public String getName() {
            return this.name;
        }

        @Override
        public String getShowName() {
            return this.name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public List<CauseTypesModle> getCauseTypes() {
        return this.causeTypes;
    }

    public long getDefectId() {
        return this.defectId;
    }

    /**
     * Unboxes the stored Long, so setOriginalDeadline must have been called first; on a fresh
     * instance the field is null and this throws NullPointerException.
     */
    public long getOriginalDeadline() {
        return this.originalDeadline.longValue();
    }

    public void setCauseTypes(List<CauseTypesModle> causeTypes) {
        this.causeTypes = causeTypes;
    }

    public void setDefectId(long defectId) {
        this.defectId = defectId;
    }

    public void setOriginalDeadline(long originalDeadline) {
        this.originalDeadline = Long.valueOf(originalDeadline);
    }
}
