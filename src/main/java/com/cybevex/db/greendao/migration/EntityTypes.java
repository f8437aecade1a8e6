package com.cybevex.db.greendao.migration;

/**
 * 实体表的唯一编码
 */
public class EntityTypes {

    /**
     * 设备类:设备的实体类型
     */
    public static String EQUIPMENT = "equipment";

    /**
     * 设施类:设施的实体类型
     */
    public static String FACILITY = "facility";
}
