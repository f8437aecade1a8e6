/*
 * Holds one team-user record in seven plain fields, with a no-argument constructor, an all-fields
 * constructor, and a getter and setter per field, and no logic of its own. Because it is
 * Serializable, instances can be written to and restored from Java object streams.
 */
package com.cybevex.db.greendao.model;

import java.io.Serializable;

public class OffLineLocalTeamUserData implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after the class is
     * recompiled or changed, as long as this value stays the same.
     */
    private static final long serialVersionUID = -5774008810100487052L;
    private Long id;
    private Long userId;
    private Long groupId;
    private String teamName; // 团队名称
    private Long teamId; // 团队Id
    private String teamUserId; // 团队用户Id
    private String displayNames; // 团队显示名称


    public OffLineLocalTeamUserData() {
    }


    /**
     * Arguments follow field declaration order. Since teamId is a Long and teamUserId is a String,
     * passing those two in swapped order fails to compile instead of mixing up the values
     * silently.
     */
    public OffLineLocalTeamUserData(Long id, Long userId, Long groupId, String teamName, Long teamId, String teamUserId, String displayNames) {
        this.id = id;
        this.userId = userId;
        this.groupId = groupId;
        this.teamName = teamName;
        this.teamId = teamId;
        this.teamUserId = teamUserId;
        this.displayNames = displayNames;

    }


    public String getDisplayNames() {
        return displayNames;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Long getId() {
        return id;
    }

    public Long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamUserId() {
        return teamUserId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setDisplayNames(String displayNames) {
        this.displayNames = displayNames;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTeamId(Long teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setTeamUserId(String teamUserId) {
        this.teamUserId = teamUserId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

}
