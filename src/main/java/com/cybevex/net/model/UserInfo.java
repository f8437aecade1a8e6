/*
 * Holds a user record, including its list of UserGroup entries, and caches the current record as
 * JSON in preferences under "cache_userinfo". setCacheUserInfo stores the JSON and drops the
 * in-memory copy, and getInstance rebuilds that copy from preferences on its next call. Both
 * static methods are synchronized on the class, so a reload from one thread cannot interleave with
 * a store from another.
 */
package com.cybevex.net.model;

import android.content.Context;

import com.cybevex.net.util.JsonUtil;
import com.cybevex.net.util.PrefsUtil;
import com.cybevex.net.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * <PRE>
 * UserInfo Entity
 * </PRE>
 */
public class UserInfo implements Serializable
{

    private static final long serialVersionUID = -7415727154985721112L;

    /**
     * In-memory copy shared by all callers. It is null until getInstance loads a stored record,
     * and each setCacheUserInfo resets it to null.
     */
    private static UserInfo cachedInstance;

    private String displayName;

    private Long groupId;

    private String groupName;

    /**
     * The nested UserGroup objects, with their roles, go into the same JSON string when the record
     * is stored.
     */
    private List<UserGroup> groups;

    /**
     * Primitive long, so it reads 0 until set, unlike the boxed identifiers, which read null.
     */
    private long lastTime;

    private String orgName;

    private String portraitURL;

    private String title;

    private Long userId;

    private String userName;

    /**
     * Returns null when nothing is stored or the stored string is empty; otherwise it parses a
     * fresh UserInfo from the JSON.
     */
    private static UserInfo loadCache (Context context) {
        String cache = PrefsUtil.getString(context, "cache_userinfo", null);
        if (StringUtil.isNotEmpty(cache)) {
            return JsonUtil.fromJson(cache, UserInfo.class);
        } else {
            return null;
        }
    }

    /**
     * Once loaded, the same object is returned on every call. Changes made through its setters are
     * therefore seen by all callers but reach preferences only through setCacheUserInfo.
     */
    public static synchronized UserInfo getInstance (Context context) {
        if (null == cachedInstance)
            cachedInstance = loadCache(context);
        return cachedInstance;
    }

    public static synchronized void setCacheUserInfo (Context context, UserInfo user) {
        PrefsUtil.putString(context, "cache_userinfo", JsonUtil.toJson(user));
        // Drops the old copy so the next getInstance parses the JSON just written; callers still
        // holding the old object keep seeing its old values.
        cachedInstance = null;
    }

    public String getDisplayName () {
        return displayName;
    }

    public Long getGroupId () {
        return groupId;
    }

    public String getGroupName () {
        return groupName;
    }

    public List<UserGroup> getGroups () {
        return groups;
    }

    public long getLastTime () {
        return lastTime;
    }

    public String getOrgName () {
        return orgName;
    }

    public String getPortraitURL () {
        return portraitURL;
    }

    public String getTitle () {
        return title;
    }

    public Long getUserId () {
        return userId;
    }

    public String getUserName () {
        return userName;
    }

    public void setDisplayName (String displayName) {
        this.displayName = displayName;
    }

    public void setGroupId (Long groupId) {
        this.groupId = groupId;
    }

    public void setGroupName (String groupName) {
        this.groupName = groupName;
    }

    public void setGroups (List<UserGroup> groups) {
        this.groups = groups;
    }

    public void setLastTime (long lastTime) {
        this.lastTime = lastTime;
    }

    public void setOrgName (String orgName) {
        this.orgName = orgName;
    }

    public void setPortraitURL (String portraitURL) {
        this.portraitURL = portraitURL;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    public void setUserId (Long userId) {
        this.userId = userId;
    }

    public void setUserName (String userName) {
        this.userName = userName;
    }
}
