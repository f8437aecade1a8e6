/*
 * Contract for offline team-user rows of a user and category, loaded by object or by keys, saved
 * as a list and deleted asynchronously.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.subscriber.ValueSubscriber;
import com.cybevex.db.greendao.model.OffLineLocalTeamUserData;

import java.util.List;

public interface OffLineLocalTeamUserDataStore {
    /**
     * userId is a primitive long here, unlike the boxed Long in loadTeamUsersByKeys.
     */
    void loadTeamUsersByPrimitiveKeys(long userId, Long categoryId, Long objectId,
                                       ValueSubscriber<List<OffLineLocalTeamUserData>> subscriber);
    void loadTeamUsersByKeys(Long userId, Long categoryId, ValueSubscriber<List<OffLineLocalTeamUserData>> subscriber);
    /**
     * Has no callback; deleteTeamUsersAsync signals completion through a Void subscriber.
     */
    void saveTeamUsers(List<OffLineLocalTeamUserData> list);
    void deleteTeamUsersAsync(List<OffLineLocalTeamUserData> list, ValueSubscriber<Void> subscriber);
}
