/*
 * Serializable holder for a work order id, a work order group id and an endTrack flag. The fields
 * are public and also have getters and setters, so both forms reach the same value. Until set, the
 * ids are 0 and the flag is false.
 */
package com.cybevex.p.model;

import java.io.Serializable;

/**
 * 描述： 获取工单ID 和 组号
 */

public class WoIdAndWogId implements Serializable {
    public long workOrderId;
    public long workOrderGroupId;
    public boolean endTrack;


    public long getWorkOrderGroupId() {
        return workOrderGroupId;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public boolean isEndTrack() {
        return endTrack;
    }

    public void setEndTrack(boolean endTrack) {
        this.endTrack = endTrack;
    }

    public void setWorkOrderGroupId(long workOrderGroupId) {
        this.workOrderGroupId = workOrderGroupId;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }
}
