// Stand-in for the chart library, which no registry here serves: one bar, its value and the
// index of its label in BarData.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float value;
    private final int index;

    public BarEntry(float value, int index) {
        this.value = value;
        this.index = index;
    }

    public float getValue() {
        return value;
    }

    public int getIndex() {
        return index;
    }
}
