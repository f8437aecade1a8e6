/*
 * Serializable wrapper for one public workOrderGroupId, which is 0 until assigned.
 */
package com.cybevex.p.model;

import java.io.Serializable;

public class WorkOrderGroupIdModel implements Serializable {

    public long workOrderGroupId;

}
