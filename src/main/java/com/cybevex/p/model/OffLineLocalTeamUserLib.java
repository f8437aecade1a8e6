package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

/**
 * One team and its members, as the work-order sync receives them.
 */
public class OffLineLocalTeamUserLib implements Serializable {
    private static final long serialVersionUID = 1L;
    private long teamId;
    private String teamName;
    private List<UsersBean> users;

    public long getTeamId() {
        return this.teamId;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public List<UsersBean> getUsers() {
        return this.users;
    }

    public static class UsersBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String displayName;
        private long userId;

        public String getDisplayName() {
            return this.displayName;
        }

        public long getUserId() {
            return this.userId;
        }
    }
}
