/*
 * Represents a group with its roles and keeps the current group cached as JSON in preferences
 * under the key "cache_usergroup". setCacheUserGroup writes that JSON and clears the in-memory
 * copy, and getInstance later reloads it lazily. checkPermit skips the in-memory copy, reads
 * preferences on every call and searches the stored roles for a name. getShowName satisfies
 * PickerModel.
 */
package com.cybevex.net.model;

import android.content.Context;

import com.cybevex.net.util.JsonUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;
import com.cybevex.p.widget.pickerscrollview.PickerModel;

import java.io.Serializable;
import java.util.List;

/**
 * <PRE>
 * UserGroup Entity
 * </PRE>
 */
public class UserGroup implements Serializable, PickerModel
{
    private static final long serialVersionUID = 3919600449124906609L;

    /**
     * In-memory copy of the stored group. The first getInstance call fills it and
     * setCacheUserGroup resets it to null, and it does not depend on which Context is passed.
     */
    private static UserGroup cachedInstance;

    private Long groupId;

    private String groupName;

    private Long organizationId;

    private String organizationName;

    private List<Role> roles;

    @Override
    public String toString () {
        return "UserGroup{" + "groupId=" + groupId + ", groupName='" + groupName + '\''
                + ", roles=" + roles + ", organizationName='" + organizationName + '\''
                + ", organizationId=" + organizationId + '}';
    }

    /**
     * Returns null when nothing is stored or the stored string is empty; otherwise it parses the
     * JSON into a new UserGroup.
     */
    private static UserGroup loadCache (Context context) {
        String cache = PrefsUtil.getString(context, "cache_usergroup", null);
        if (StringUtil.isNotEmpty(cache)) {
            return JsonUtil.fromJson(cache, UserGroup.class);
        } else {
            return null;
        }
    }

    /**
     * Returns false when no group is stored or the group has no roles. Otherwise it returns true
     * only if some role's name equals roleName exactly, case included, and it stops at the first
     * match.
     */
    public static boolean checkPermit (Context context, String roleName) {
        UserGroup userGroup = loadCache(context);
        List<Role> roleList = null == userGroup ? null : userGroup.getRoles();

        if (null == roleList || roleList.isEmpty()) {
            return false;
        }

        boolean hasRole = false;

        for (Role role : roleList) {
            // equals is called on the role's name, so a null roleName simply never matches.
            if (role.getRoleName().equals(roleName)) {
                hasRole = true;
                break;
            }
        }

        return hasRole;
    }

    /**
     * If nothing is stored, loadCache gives null and cachedInstance stays null, so each later call
     * reads preferences again until a group is saved.
     */
    public static UserGroup getInstance (Context context) {
        if (null == cachedInstance)
            cachedInstance = loadCache(context);
        return cachedInstance;
    }

    public static void setCacheUserGroup (Context context, UserGroup userGroup) {
        // Clearing cachedInstance after the write makes the next getInstance parse the new JSON
        // instead of returning the previous object.
        PrefsUtil.putString(context, "cache_usergroup", JsonUtil.toJson(userGroup));
        cachedInstance = null;
    }

    public Long getGroupId () {
        return groupId;
    }

    /**
     * The group's name is what the project picker shows.
     */
    @Override
    public String getShowName () {
        return groupName;
    }

    public String getGroupName () {
        return groupName;
    }

    public Long getOrganizationId () {
        return organizationId;
    }

    public String getOrganizationName () {
        return organizationName;
    }

    public List<Role> getRoles () {
        return roles;
    }

    public void setGroupId (Long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName (String groupName) {
        this.groupName = groupName;
    }

    public void setOrganizationId (Long organizationId) {
        this.organizationId = organizationId;
    }

    public void setOrganizationName (String organizationName) {
        this.organizationName = organizationName;
    }

    public void setRoles (List<Role> roles) {
        this.roles = roles;
    }
}
