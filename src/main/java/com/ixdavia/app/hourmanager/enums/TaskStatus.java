package com.ixdavia.app.hourmanager.enums;

/**
 * Each label matches its constant name, e.g. Progress gives "Progress".
 */
public enum TaskStatus {
    Todo("Todo"),
    Progress("Progress"),
    Done("Done");

    String status;

    TaskStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }
}
