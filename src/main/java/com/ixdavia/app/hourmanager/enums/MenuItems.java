/*
 * Lists two menu entries, each carrying a display label that getItem returns.
 */
package com.ixdavia.app.hourmanager.enums;

public enum MenuItems {
    TRASH("Trash"),
    STATISTICS("Statistics");

    String item;

    MenuItems(String item) {
        this.item = item;
    }

    public String getItem() {
        return item;
    }
}
