/*
 * Lists the low, normal and high priority levels, each with a label string that getPriority
 * returns.
 */
package com.ixdavia.app.hourmanager.enums;

public enum TaskPriority {
    LOW("Low"),
    NORMAL("Normal"),
    HIGH("High");

    String priority;

    TaskPriority(String priority) {
        this.priority = priority;
    }

    public String getPriority() {
        return priority;
    }
}
