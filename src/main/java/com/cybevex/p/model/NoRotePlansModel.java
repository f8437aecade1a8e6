/*
 * Carries a list of plans that can be offered in a picker. Each NoRotePlans entry implements
 * PickerModel by showing its plan name and handing back itself as the selected object, so the
 * caller gets the plan id, code and type name together with the name.
 */
package com.cybevex.p.model;

import com.cybevex.p.widget.pickerscrollview.PickerModel;

import java.io.Serializable;
import java.util.List;

public class NoRotePlansModel implements Serializable {

    private List<NoRotePlans> list;

    public List<NoRotePlans> getList() {
        return list;
    }

    public void setList(List<NoRotePlans> list) {
        this.list = list;
    }

    public static class NoRotePlans implements PickerModel, Serializable{

        private String typeName;
        private String planName;
        private String planCode;
        private long planId;

        /**
         * Returns this same object, not a copy, so changes made through it affect the entry held
         * in the list.
         */
        public NoRotePlans getModel(){
            return this;
        }

        /**
         * Delegates to getModel, so the picker's selection is the entry itself.
         */
        @Override
        public Object getModelObject() {
            return getModel();
        }

        public String getPlanCode() {
            return planCode;
        }

        public long getPlanId() {
            return planId;
        }

        public String getPlanName() {
            return planName;
        }

        /**
         * A null planName is passed straight through as the shown text.
         */
        @Override
        public String getShowName() {
            return planName;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setPlanCode(String planCode) {
            this.planCode = planCode;
        }

        public void setPlanId(long planId) {
            this.planId = planId;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
