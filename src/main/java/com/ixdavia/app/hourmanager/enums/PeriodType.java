/*
 * Lists the daily, monthly and weekly periods, each with a display label that getPeriod returns.
 */
package com.ixdavia.app.hourmanager.enums;

public enum PeriodType {
    DAILY("Daily"),
    MONTHLY("Monthly"),
    WEEKLY("Weekly");

    String period;

    PeriodType(String period) {
        this.period = period;
    }

    public String getPeriod() {
        return period;
    }
}
