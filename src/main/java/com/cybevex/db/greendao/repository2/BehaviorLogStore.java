/*
 * Contract for writing one BehaviorLog; save reports no result back to the caller.
 */
package com.cybevex.db.greendao.repository2;

import com.cybevex.db.greendao.model.BehaviorLog;

public interface BehaviorLogStore {


    void save(BehaviorLog behaviorLog);
}
