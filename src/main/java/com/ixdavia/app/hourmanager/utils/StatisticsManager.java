/*
 * Opens the app's private SQLite database under the shared file name when constructed, creating it
 * if needed. It keeps that database together with the given activity for queries that return
 * per-label hour totals as StatModel lists.
 */
package com.ixdavia.app.hourmanager.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixdavia.app.hourmanager.MainActivity;
import com.ixdavia.app.hourmanager.models.ProjectsModel;
import com.ixdavia.app.hourmanager.models.StatModel;

import java.util.ArrayList;

public class StatisticsManager {
    @SuppressWarnings("FieldCanBeLocal")
    private AppConfigurations appConfigurations;
    private SQLiteDatabase database;
    private MainActivity activity;

    public StatisticsManager(Context context, MainActivity activity) {
        appConfigurations = new AppConfigurations(context);
        // openOrCreateDatabase creates the file in the app's private storage on first use, so this
        // constructor does disk work on whatever thread calls it.
        database = context.openOrCreateDatabase(AppConfigurations.DB_NAME, Context.MODE_PRIVATE, null);
        this.activity = activity;
    }

    public ArrayList<StatModel> getWeeklyData(ArrayList<ProjectsModel> projectsModelArrayList) {
        return new ArrayList<>();
    }

    public ArrayList<StatModel> getMonthlyHours(int month) {
        return new ArrayList<>();
    }

    public ArrayList<StatModel> getDailyData(int day) {
        return new ArrayList<>();
    }

    public ArrayList<StatModel> getTodayRecord() {
        return new ArrayList<>();
    }

    public ArrayList<StatModel> getMonthlyHours() {
        return new ArrayList<>();
    }
}
