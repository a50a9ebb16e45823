/*
 * Checks that the statistics screen charts one bar per day, week or month for the project chosen
 * in its spinner, each bar's height in whole hours and its label naming the period.
 */
package com.ixdavia.app.hourmanager;

import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    // "value=label" for each bar of the chart.
    private static List<String> bars(StatisticsActivity statistics) {
        BarData data = ((BarChart) statistics.findViewById(R.id.chart)).getData();
        List<String> bars = new ArrayList<>();
        for (BarEntry entry : data.getDataSet().getEntries()) {
            // The entry's x index picks its label, so a bar reads as hours=label.
            bars.add((int) entry.getValue() + "=" + data.getLabels().get(entry.getIndex()));
        }
        return bars;
    }

    @Test
    public void periodsChartTheChosenProjectsHours() {
        TestData.project("Other");
        int id = TestData.project("Charted");
        // Calendar months count from 0, so these are the last day of one month and the first of
        // the next: a Tuesday and the Wednesday after it.
        long tuesday = new GregorianCalendar(2026, 2, 31, 10, 0).getTimeInMillis();
        long wednesday = new GregorianCalendar(2026, 3, 1, 9, 0).getTimeInMillis();
        TestData.session(id, tuesday, tuesday + 2 * TestData.HOUR);
        TestData.session(id, wednesday, wednesday + 3 * TestData.HOUR);

        StatisticsActivity statistics = Robolectric.setupActivity(StatisticsActivity.class);
        shadowOf(getMainLooper()).idle();
        // Before a project is picked, the chart is empty; entry 1 of the list is the project with
        // sessions.
        assertEquals(0, bars(statistics).size());

        ((Spinner) statistics.findViewById(R.id.projectsList)).setSelection(1);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("2=Tue", "3=Wed"), bars(statistics));

        Spinner periods = statistics.findViewById(R.id.periodList);
        periods.setSelection(1);
        shadowOf(getMainLooper()).idle();
        // Both days share one week, so 2 + 3 = 5 hours make one bar; by month the two fall apart
        // again.
        assertEquals(Arrays.asList("5=2026-14"), bars(statistics));
        periods.setSelection(2);
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("2=Mar-26", "3=Apr-26"), bars(statistics));
    }
}
