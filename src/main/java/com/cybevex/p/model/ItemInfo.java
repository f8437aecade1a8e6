/*
 * Mutable title, integer code and description; both strings start empty rather than null, and code
 * starts at 0.
 */
package com.cybevex.p.model;

public class ItemInfo {
    public String title = "";
    public int code;
    public String description = "";
}
