package com.cybevex.p.model;

/**
 * A defect's source or cause as the report offers it: the shown name and the id that is sent.
 */
public class ReasonOrResous {
    private String name;
    private int id;

    public ReasonOrResous(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public int getId() {
        return this.id;
    }
}
