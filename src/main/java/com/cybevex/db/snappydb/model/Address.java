package com.cybevex.db.snappydb.model;

import java.io.Serializable;

/**
 * 地址(员工的一部分)
 */
public class Address implements Serializable {
    private static final long serialVersionUID = 1L;

    private String zipCode;

    public Address(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getZipCode() {
        return zipCode;
    }
}
