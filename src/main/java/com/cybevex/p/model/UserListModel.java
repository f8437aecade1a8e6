/*
 * Serializable result holding a total count and a list of entries; each entry has an integer id
 * and a name that starts empty.
 */
package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

public class UserListModel implements Serializable{

    public int total;
    public List<IdUser> list;

    public static class IdUser implements Serializable{

        public int id;
        public String name = "";

    }

}
