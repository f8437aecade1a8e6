package com.cybevex.net.model;

import java.io.Serializable;

/**
 * A role that a user holds in a group.
 */
public class Role implements Serializable {

    private String roleName;

    public String getRoleName() {
        return roleName;
    }
}
