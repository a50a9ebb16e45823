/*
 * Holds one statistics entry: a text label paired with a total number of hours, both of which can
 * be replaced after construction.
 */
package com.ixdavia.app.hourmanager.models;

public class StatModel {
    private String label;
    private double totalHours;

    public StatModel(String label, double totalHours) {
        this.label = label;
        this.totalHours = totalHours;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTotalHours(double totalHours) {
        this.totalHours = totalHours;
    }

    public String getLabel() {
        return label;
    }

    public double getTotalHours() {
        return totalHours;
    }
}
