/*
 * Loads, saves and deletes offline team-user data, building a new OffLineLocalTeamUserRepository
 * from the kept Context for each call. Both loads deliver their lists through a ValueSubscriber,
 * saving takes no callback, and deleting reports through its subscriber. The methods at the end
 * only rename parameters and forward them by position.
 */
package com.cybevex.db.greendao.facade;

import android.content.Context;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.OffLineLocalTeamUserData;
import com.cybevex.db.greendao.repository.OffLineLocalTeamUserRepository;

import java.util.List;

public class OffLineLocalTeamUserDataFacade {
    private Context context;

    public OffLineLocalTeamUserDataFacade(Context context) {
        this.context = context;
    }

    /**
     * 根据不同的主键查询
     *
     * @param id
     * @param keyId
     * @param keySubId
     */
    public void loadTeamUsersByPrimitiveKeys(long id, Long keyId, Long keySubId, ValueSubscriber<List<OffLineLocalTeamUserData>> sub) {
        // id is a primitive long and always present, while keyId and keySubId are boxed and passed
        // as given.
        new OffLineLocalTeamUserRepository(context).loadTeamUsersByPrimitiveKeys(id, keyId, keySubId, sub);
    }

    /**
     * 根据不同的主键查询
     * @param keyId
     * @param keySubId
     */
    public void loadTeamUsersByKeys( Long keyId, Long keySubId, ValueSubscriber<List<OffLineLocalTeamUserData>> sub) {
        new OffLineLocalTeamUserRepository(context).loadTeamUsersByKeys( keyId, keySubId, sub);
    }

    /**
     * 保存
     */
    public void save(List<OffLineLocalTeamUserData> list) {
        // Returns nothing and takes no callback. deleteTeamUsersAsync below reports completion
        // through its subscriber instead.
        new OffLineLocalTeamUserRepository(context).saveTeamUsers(list);
    }

    /**
     * 删除
     */
    public void deleteTeamUsersAsync(List<OffLineLocalTeamUserData> list, ValueSubscriber<Void> observer) {
        new OffLineLocalTeamUserRepository(context).deleteTeamUsersAsync(list, observer);
    }

    /*
     * The names below are the ones the screens, presenters and services call.
     */
    public void count(Long userId, Long groupId, ValueSubscriber<List<OffLineLocalTeamUserData>> sub) {
        // Returns nothing and does no counting itself: it forwards userId as keyId and groupId as
        // keySubId to loadTeamUsersByKeys, and sub receives the matching list.
        loadTeamUsersByKeys(userId, groupId, sub);
    }

    public void load(long teamId, Long userId, Long groupId, ValueSubscriber<List<OffLineLocalTeamUserData>> sub) {
        // Maps teamId to id, userId to keyId and groupId to keySubId; query below makes the same
        // call.
        loadTeamUsersByPrimitiveKeys(teamId, userId, groupId, sub);
    }

    public void query(long teamId, Long userId, Long groupId, ValueSubscriber<List<OffLineLocalTeamUserData>> sub) {
        loadTeamUsersByPrimitiveKeys(teamId, userId, groupId, sub);
    }

    public void delete(List<OffLineLocalTeamUserData> list, ValueSubscriber<Void> sub) {
        // Renamed entry point for deleteTeamUsersAsync, with the same list and subscriber.
        deleteTeamUsersAsync(list, sub);
    }
}
