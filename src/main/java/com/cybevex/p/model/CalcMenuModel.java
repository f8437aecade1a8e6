package com.cybevex.p.model;

import java.io.Serializable;
import java.util.List;

/**
 * The statistics menu: each entry is a page title and the address of the page that shows it.
 */
public class CalcMenuModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<CalcMenu> menus;

    public List<CalcMenu> getMenus() {
        return this.menus;
    }

    public static class CalcMenu implements Serializable {
        private static final long serialVersionUID = 1L;
        private String name;
        private String url;

        public String getName() {
            return this.name;
        }

        public String getUrl() {
            return this.url;
        }
    }
}
