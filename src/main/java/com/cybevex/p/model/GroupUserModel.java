/*
 * Holds a list of users and a total. Each UserModle pairs a user id with a display name and serves
 * both the participant dialog and the picker through those same two fields.
 */
package com.cybevex.p.model;

import com.cybevex.p.widget.ParticipantDialog;
import com.cybevex.p.widget.pickerscrollview.PickerModel;

import java.io.Serializable;
import java.util.List;

public class GroupUserModel implements Serializable {
    private static final long serialVersionUID = 3316110977998800604L;
    private List<UserModle> list;
    private int total;

    public List<UserModle> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<UserModle> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Non-static inner class, so every UserModle carries a hidden reference to its enclosing
     * GroupUserModel. Creating one needs an outer instance, and serializing one also writes that
     * outer model and its whole list.
     */
    public class UserModle implements ParticipantDialog.Participant, PickerModel, Serializable {
        private String displayName;
        private long userId;

        @Override
        public long getCurentUserId() {
            return userId;
        }

        public String getDisplayName() {
            return displayName;
        }

        /**
         * Returns this same object, not a copy.
         */
        public UserModle getModel() {
            return this;
        }

        @Override
        public String getShow() {
            return displayName;
        }

        @Override
        public String getShowName() {
            return displayName;
        }

        public long getUserId() {
            return userId;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
