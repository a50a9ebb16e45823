/*
 * Charts the logged hours of one project as bars, grouped by day, week or month. onCreate loads
 * the projects once and fills the project spinner with their titles in the same order. It then
 * registers listeners on both spinners. Each selection updates selectedProject or selectedPeriod
 * and calls renderChart, which queries SQLiteManager for the chosen grouping and replaces the
 * chart data. Both back paths go through goBack, which opens HomeActivity and finishes this
 * screen.
 */
package com.ixdavia.app.hourmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ixdavia.app.hourmanager.managers.SQLiteManager;
import com.ixdavia.app.hourmanager.models.ProjectsModel;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StatisticsActivity extends MainActivity {

    private BarChart chart;
    private Spinner projectsList, periodList;
    private SQLiteManager sqLiteManager;
    private ArrayList<ProjectsModel> projects;
    private ProjectsModel selectedProject;
    private String selectedPeriod;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
        setContentView(R.layout.statistics_activity);
        loadAds();

        sqLiteManager = new SQLiteManager(StatisticsActivity.this);
        projects = sqLiteManager.getAllProjects();
        // Non-null from the start, so renderChart can call getId even before the project spinner
        // reports a selection.
        selectedProject = new ProjectsModel();
        // Until the period spinner reports a selection, renderChart matches none of the three
        // periods and draws no bars.
        selectedPeriod = "";

        chart = findViewById(R.id.chart);
        projectsList = findViewById(R.id.projectsList);
        periodList = findViewById(R.id.periodList);

        List<String> projectsTitle = new ArrayList<>();

        // Titles follow the order of projects, so a spinner position is also the index into
        // projects used by the listener below.
        for (int i = 0; i < projects.size(); i++) {
            projectsTitle.add(projects.get(i).getTitle());
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, projectsTitle);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectsList.setAdapter(arrayAdapter);

        projectsList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedProject = projects.get(position);
                renderChart();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        periodList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The period is the item's text, which renderChart compares to Daily, Weekly and
                // Monthly without regard to case.
                selectedPeriod = parent.getItemAtPosition(position).toString();
                renderChart();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Rebuilds the whole chart from the current project and period, and runs again on every
     * selection change. Any other period text leaves dataList empty, giving a chart with no bars.
     * Each row map carries the bar height under "value" and its axis label under "top".
     */
    private void renderChart() {
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<HashMap> dataList = new ArrayList<>();

        if (selectedPeriod.equalsIgnoreCase("Daily")) {
            dataList = sqLiteManager.getHoursPerDay(selectedProject.getId());
        } else if (selectedPeriod.equalsIgnoreCase("Weekly")) {
            dataList = sqLiteManager.getHoursPerWeek(selectedProject.getId());
        } else if (selectedPeriod.equalsIgnoreCase("Monthly")) {
            dataList = sqLiteManager.getHoursPerMonth(selectedProject.getId());
        }

        for (int i = 0; i < dataList.size(); i++) {
            // Rows missing either a value or a label are skipped, so bars and labels are always
            // added in pairs, each bar at its label's index.
            if (dataList.get(i).get("value") != null && dataList.get(i).get("top") != null) {
                // The x index is labels.size() read before the label is added. For example, rows
                // (2.5, Mon), (missing value), (1, Tue) give bars (2.5, 0) and (1, 1) with labels
                // Mon and Tue. A value whose text is not a number makes parseFloat throw.
                barEntries.add(new BarEntry(Float.parseFloat(dataList.get(i).get("value").toString()), labels.size()));
                labels.add(dataList.get(i).get("top").toString());
            }
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, "Hours");
        // Bars grow from the axis over 5000 ms each time the chart is rebuilt.
        chart.animateY(5000);
        chart.setDescription("");

        BarData data = new BarData(labels, barDataSet);
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        chart.setData(data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            goBack();
        }

        // Every menu item is reported as handled, though only the home arrow does anything.
        return true;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Starts HomeActivity and finishes this screen, so both back and the up arrow land there
     * rather than on the previous screen.
     */
    private void goBack() {
        Intent intent = new Intent(StatisticsActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
