package com.cybevex.db.snappydb.model;

import java.io.Serializable;

/**
 * 员工(SnappyDB 示例的存储对象)
 */
public class Employee implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private Address address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
