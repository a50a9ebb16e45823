/*
 * Stores projects and their timed work sessions in a local SQLite database and answers the queries
 * of the SQLiteInterface contract. Projects live in one table with a soft-delete is_trash flag.
 * Sessions live in another table keyed by project_id, where an end_time of 0 marks a session that
 * is still running. startProject opens such a row and stopProject closes every open row of that
 * project with the current time, so the two are meant to be called in pairs. Totals and history
 * read only closed sessions, and the per-day, per-week and per-month methods build on
 * getProjectHistory to group them into labelled whole-hour buckets.
 */
package com.ixdavia.app.hourmanager.managers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixdavia.app.hourmanager.interfaces.SQLiteInterface;
import com.ixdavia.app.hourmanager.models.DurationFormatModel;
import com.ixdavia.app.hourmanager.models.Hour;
import com.ixdavia.app.hourmanager.models.ProjectsModel;
import com.ixdavia.app.hourmanager.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class SQLiteManager extends SQLiteOpenHelper implements SQLiteInterface {
    private static final String DATABASE_NAME = "hour_manager_sqlite";
    /**
     * Raising this number makes the helper call onUpgrade on existing installs, which drops both
     * tables and every stored project and session.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Public table names; several insert, update and delete calls below still spell out "projects"
     * and "hours" literally, so renaming a table means changing those strings as well.
     */
    public static final String TABLE_PROJECTS = "projects";
    public static final String TABLE_HOURS = "hours";

    public SQLiteManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file does not exist yet. Column order matters because the readers
     * fetch project columns by position, so projects must stay id, title, created_at, is_trash. In
     * hours, start_time and end_time hold epoch milliseconds, and end_time stays 0 while a session
     * is running.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Create projects table
        db.execSQL("CREATE TABLE " + TABLE_PROJECTS + "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "title TEXT," +
                "created_at TEXT," +
                "is_trash INTEGER NOT NULL" +
                ")");

        // Create hours table
        db.execSQL("CREATE TABLE " + TABLE_HOURS + "(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                "project_id INTEGER," +
                "start_time INTEGER," +
                "end_time INTEGER" +
                ")");
    }

    /**
     * Discards rather than migrates: whatever the old and new versions are, both tables are
     * dropped and recreated empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROJECTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HOURS);

        // Create tables again
        onCreate(db);
    }

    /**
     * Inserts a new project row. The id comes from AUTOINCREMENT, so any id set on the model is
     * ignored, and is_trash is always stored as 0 so the project starts out visible.
     */
    @Override
    public void addProject(ProjectsModel projectsModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("title", projectsModel.getTitle());
        values.put("created_at", projectsModel.getCreated_at());
        values.put("is_trash", 0);

        // insert project in to db
        db.insert("projects", null, values);
        db.close();
    }

    /**
     * Returns the projects that are not trashed, in the order SQLite yields them. An empty result
     * gives an empty list because moveToFirst returns false and the loop never runs. Columns come
     * by position from SELECT *, matching the order set in onCreate.
     */
    @Override
    public ArrayList<ProjectsModel> getAllProjects() {
        ArrayList<ProjectsModel> projectsModelArrayList = new ArrayList<>();

        String query = "SELECT * FROM " + TABLE_PROJECTS + " WHERE is_trash = 0";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                ProjectsModel projectsModel = new ProjectsModel();

                projectsModel.setId(cursor.getInt(0));
                projectsModel.setTitle(cursor.getString(1));
                projectsModel.setCreated_at(cursor.getString(2));
                projectsModel.setIs_trash(cursor.getInt(3));

                projectsModelArrayList.add(projectsModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return projectsModelArrayList;
    }

    /**
     * Works like getAllProjects but keeps only the rows that trashProject flagged with is_trash =
     * 1.
     */
    @Override
    public ArrayList<ProjectsModel> getTrashedProjects() {
        ArrayList<ProjectsModel> projectsModelArrayList = new ArrayList<>();

        String query = "SELECT * FROM " + TABLE_PROJECTS + " WHERE is_trash = 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                ProjectsModel projectsModel = new ProjectsModel();

                projectsModel.setId(cursor.getInt(0));
                projectsModel.setTitle(cursor.getString(1));
                projectsModel.setCreated_at(cursor.getString(2));
                projectsModel.setIs_trash(cursor.getInt(3));

                projectsModelArrayList.add(projectsModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return projectsModelArrayList;
    }

    /**
     * Looks up one project by primary key and copies its four columns into a new model, closing
     * the cursor afterwards.
     */
    @Override
    public ProjectsModel getProject(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_PROJECTS,
                new String[]{"id", "title", "created_at", "is_trash"},
                "id = ?",
                new String[]{String.valueOf(id)},
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }

        if (cursor == null) return null;

        ProjectsModel projectsModel = new ProjectsModel();
        projectsModel.setId(cursor.getInt(0));
        projectsModel.setTitle(cursor.getString(1));
        projectsModel.setCreated_at(cursor.getString(2));
        projectsModel.setIs_trash(cursor.getInt(3));
        cursor.close();
        return projectsModel;
    }

    /**
     * Lists the finished sessions of a project. The end_time > 0 condition leaves out a session
     * that is still running, so a live session appears neither here nor in the per-period
     * statistics built on this list.
     */
    @Override
    public ArrayList<Hour> getProjectHistory(int id) {
        ArrayList<Hour> hours = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_HOURS,
                new String[]{"id", "start_time", "end_time"},
                "project_id = ? AND end_time > ?",
                new String[]{String.valueOf(id), "0"},
                null, null, null, null);
        if (cursor == null) return hours;

        if (cursor.moveToFirst()) {
            do {
                Hour hour = new Hour();
                hour.setId(cursor.getInt(0));
                hour.setStart_time(cursor.getLong(1));
                hour.setEnd_time(cursor.getLong(2));

                hours.add(hour);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return hours;
    }

    /**
     * Sums end minus start over every finished session and converts the total with
     * Utility.getDifferenceDates. For sessions of 90 and 45 minutes the sum is 5,400,000 +
     * 2,700,000 = 8,100,000 ms. With no finished sessions the conversion is skipped and the
     * freshly constructed DurationFormatModel is returned.
     */
    @Override
    public DurationFormatModel getProjectHours(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        DurationFormatModel timeFormat = new DurationFormatModel();
        Cursor cursor = db.query(TABLE_HOURS,
                new String[]{"start_time", "end_time"},
                "project_id=? AND end_time > ?",
                new String[]{String.valueOf(id), "0"},
                null, null, null, null);
        if (cursor == null) return timeFormat;

        long miliSecond = 0;
        if (cursor.moveToFirst()) {
            do {
                long start = cursor.getLong(0);
                long end = cursor.getLong(1);

                miliSecond += (end - start);
            } while (cursor.moveToNext());

            timeFormat = Utility.getDifferenceDates(miliSecond);
        }
        cursor.close();

        return timeFormat;
    }

    /**
     * Opens a session by inserting a row with the current epoch milliseconds as start_time and 0
     * as end_time. Nothing here checks whether this or another project is already running;
     * isProjectStarted and isAnyProjectStarted answer that.
     */
    @Override
    public void startProject(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("project_id", id);
        contentValues.put("start_time", new Date().getTime());
        contentValues.put("end_time", 0);

        db.insert("hours", null, contentValues);
        db.close();
    }

    /**
     * Closes the session by stamping the current time into end_time on every row of this project
     * whose end_time is still 0. If no session is open, the update matches no rows and nothing
     * changes.
     */
    @Override
    public void stopProject(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put("end_time", new Date().getTime());

        db.update("hours",
                contentValues,
                "project_id = ? AND end_time = ?",
                new String[]{String.valueOf(id), "0"});
        db.close();
    }

    /**
     * True when at least one open row (end_time = 0) exists for this project.
     */
    @Override
    public boolean isProjectStarted(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_HOURS, new String[]{"project_id"}, "project_id=? AND end_time = ?", new String[]{String.valueOf(id), "0"}, null, null, null, null);
        if (cursor == null)
            return false;

        int count = cursor.getCount();
        cursor.close();
        if (count <= 0)
            return false;
        return true;
    }

    /**
     * Applies the same test across all projects, so any open session makes it true.
     */
    @Override
    public boolean isAnyProjectStarted() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_HOURS, new String[]{"project_id"}, "end_time = ?", new String[]{"0"}, null, null, null, null);
        if (cursor == null)
            return false;

        int count = cursor.getCount();
        cursor.close();
        if (count <= 0)
            return false;
        return true;
    }

    /**
     * Returns the start_time of the first open session the query yields. With several open
     * sessions, which one comes first is left to SQLite because the query has no ORDER BY.
     */
    @Override
    public long getStarTimeOfStartedProject() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_HOURS, new String[]{"start_time"}, "end_time = ?", new String[]{"0"}, null, null, null, null);

        if (cursor == null)
            return 0;

        cursor.moveToFirst();
        long startTime = cursor.getLong(0);
        cursor.close();
        return startTime;
    }

    /**
     * Resolves the running project in two steps: first the project_id of an open hours row, then
     * that id's row in projects. Returns null when no session is open.
     */
    @Override
    public ProjectsModel getStartedProject() {
        SQLiteDatabase db = this.getReadableDatabase();
        ProjectsModel projectsModel = null;

        Cursor cursor = db.query(TABLE_HOURS, new String[]{"project_id"}, "end_time = ?", new String[]{"0"}, null, null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }

        if (cursor == null) return null;
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        // The first cursor's project_id is read into the selection argument here, which is why
        // that cursor is closed only after this query.
        Cursor cursor_project = db.query(TABLE_PROJECTS,
                new String[]{"id", "title", "created_at", "is_trash"},
                "id = ?",
                new String[]{String.valueOf(cursor.getInt(0))},
                null, null, null, null);
        cursor.close();

        if (cursor_project != null) {
            cursor_project.moveToFirst();
        }

        if (cursor_project == null) return null;

        projectsModel = new ProjectsModel();
        projectsModel.setId(cursor_project.getInt(0));
        projectsModel.setTitle(cursor_project.getString(1));
        projectsModel.setCreated_at(cursor_project.getString(2));
        projectsModel.setIs_trash(cursor_project.getInt(3));
        cursor_project.close();
        return projectsModel;
    }

    /**
     * Soft delete: sets is_trash to 1 so the project moves from getAllProjects to
     * getTrashedProjects. Its sessions stay in the hours table.
     */
    @Override
    public void trashProject(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_trash", 1);
        db.update("projects", values, "id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Reverses trashProject by setting is_trash back to 0.
     */
    @Override
    public void restoreProject(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("is_trash", 0);
        db.update("projects", values, "id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Permanent removal. The project's sessions are deleted first and then the project row, so no
     * hours rows are left with this project_id. The two deletes are separate statements with no
     * transaction around them.
     */
    @Override
    public void deleteProject(int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("hours", "project_id = ?", new String[]{String.valueOf(id)});
        db.delete("projects", "id = ?", new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Writes only the title and uses the model's id to select the row; created_at and is_trash
     * keep their stored values.
     */
    @Override
    public void updateProject(ProjectsModel projectsModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("title", projectsModel.getTitle());
        db.update("projects", values, "id = ?", new String[]{String.valueOf(projectsModel.getId())});
        db.close();
    }

    /**
     * Groups finished sessions by the calendar day of their start time in the default time zone
     * and returns one map per day. Days appear in the order they first occur in the history list.
     * A session that runs past midnight counts entirely toward the day it started.
     */
    @Override
    public ArrayList<HashMap> getHoursPerDay(int id) {
        ArrayList<HashMap> hours = new ArrayList<>();

        ArrayList<Hour> history = getProjectHistory(id);

        // The "E" pattern yields the abbreviated day-of-week name in the default locale for the
        // label, while yyyy-MM-dd is the grouping key.
        SimpleDateFormat labelDateFormat = new SimpleDateFormat("E");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        {
            // Holds the distinct day keys in first-seen order; each new key is checked against the
            // list with a linear scan before it is added.
            ArrayList<String> stringDates = new ArrayList<>();
            // extract available dates
            for (int i = 0; i < history.size(); i++) {
                String formattedDate = simpleDateFormat.format(new Date(history.get(i).getStart_time()));

                boolean hasDate = false;
                for (int j = 0; j < stringDates.size(); j++) {
                    if (stringDates.get(j).equalsIgnoreCase(formattedDate)) {
                        hasDate = true;
                        break;
                    }
                }

                if (!hasDate) {
                    stringDates.add(formattedDate);
                }
            }

            // Second pass: for each key, every session's start time is formatted again and the
            // durations of the matching sessions are summed.
            for (int i = 0; i < stringDates.size(); i++) {
                long miliSecond = 0; // milliseconds per date
                for (int j = 0; j < history.size(); j++) {
                    long startTime = history.get(j).getStart_time();

                    String historyStartDate = simpleDateFormat.format(new Date(startTime));
                    if (historyStartDate.equalsIgnoreCase(stringDates.get(i))) {
                        // Adds the session's length, so the bucket counts every minute of it.
                        miliSecond += history.get(j).getEnd_time() - startTime;
                    }
                }

                // Each entry holds "value" (the summed whole hours) and "top" (the bucket label).
                HashMap<String, Object> hashMap = new HashMap<>();
                // Integer division truncates to whole hours. Sessions of 90 and 45 minutes on one
                // day give 8,100,000 / 3,600,000 = 2, and a day totalling 50 minutes gives 0 but
                // still gets an entry.
                hashMap.put("value", miliSecond / (60 * 60 * 1000));
                try {
                    // The key is parsed back into a Date only so it can be formatted as the label.
                    // The key came from the same formatter, and if parsing throws, that day is
                    // left out of the result.
                    hashMap.put("top", labelDateFormat.format(simpleDateFormat.parse(stringDates.get(i))));
                    hours.add(hashMap);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        return hours;
    }

    /**
     * Uses the same two-pass grouping as getHoursPerDay, but buckets sessions by the week of their
     * start time.
     */
    @Override
    public ArrayList<HashMap> getHoursPerWeek(int id) {
        ArrayList<HashMap> hours = new ArrayList<>();
        ArrayList<Hour> history = getProjectHistory(id);

        // Key and label share the YYYY-ww pattern, so "top" equals the grouping key. The week
        // number and its week year follow the default locale's calendar rules.
        SimpleDateFormat labelDateFormat = new SimpleDateFormat("YYYY-ww");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("YYYY-ww");

        {
            ArrayList<String> stringDates = new ArrayList<>();
            // extract available dates
            for (int i = 0; i < history.size(); i++) {
                String formattedDate = simpleDateFormat.format(new Date(history.get(i).getStart_time()));

                boolean hasDate = false;
                for (int j = 0; j < stringDates.size(); j++) {
                    if (stringDates.get(j).equalsIgnoreCase(formattedDate)) {
                        hasDate = true;
                        break;
                    }
                }

                if (!hasDate) {
                    stringDates.add(formattedDate);
                }
            }

            for (int i = 0; i < stringDates.size(); i++) {
                long miliSecond = 0; // milliseconds per date
                for (int j = 0; j < history.size(); j++) {
                    long startTime = history.get(j).getStart_time();

                    String historyStartDate = simpleDateFormat.format(new Date(startTime));

                    if (historyStartDate.equalsIgnoreCase(stringDates.get(i))) {
                        miliSecond += history.get(j).getEnd_time() - startTime;
                    }
                }

                HashMap<String, Object> hashMap = new HashMap<>();
                // Whole hours again, truncated: 3 hours 59 minutes in one week is 14,340,000 ms,
                // which gives 3.
                hashMap.put("value", miliSecond / (60 * 60 * 1000));
                try {
                    // If parsing the week key throws, that week is dropped from the returned list.
                    hashMap.put("top", labelDateFormat.format(simpleDateFormat.parse(stringDates.get(i))));
                    hours.add(hashMap);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return hours;
    }

    /**
     * Groups sessions by the month of their start time. The key uses a four-digit year and a
     * numeric month, so the same month in different years stays separate. The label shows the
     * abbreviated month name and a two-digit year.
     */
    @Override
    public ArrayList<HashMap> getHoursPerMonth(int id) {
        ArrayList<HashMap> hours = new ArrayList<>();

        ArrayList<Hour> history = getProjectHistory(id);

        SimpleDateFormat labelDateFormat = new SimpleDateFormat("MMM-yy");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");

        {
            ArrayList<String> stringDates = new ArrayList<>();
            // extract available dates
            for (int i = 0; i < history.size(); i++) {
                String formattedDate = simpleDateFormat.format(new Date(history.get(i).getStart_time()));

                boolean hasDate = false;
                for (int j = 0; j < stringDates.size(); j++) {
                    if (stringDates.get(j).equalsIgnoreCase(formattedDate)) {
                        hasDate = true;
                        break;
                    }
                }

                if (!hasDate) {
                    stringDates.add(formattedDate);
                }
            }

            for (int i = 0; i < stringDates.size(); i++) {
                long miliSecond = 0; // milliseconds per date
                for (int j = 0; j < history.size(); j++) {
                    long startTime = history.get(j).getStart_time();

                    String historyStartDate = simpleDateFormat.format(new Date(startTime));

                    if (historyStartDate.equalsIgnoreCase(stringDates.get(i))) {
                        miliSecond += history.get(j).getEnd_time() - startTime;
                    }
                }

                HashMap<String, Object> hashMap = new HashMap<>();
                // Truncated hours per month: 125 hours 30 minutes of sessions is 451,800,000 ms,
                // which gives 125.
                hashMap.put("value", miliSecond / (60 * 60 * 1000));
                try {
                    hashMap.put("top", labelDateFormat.format(simpleDateFormat.parse(stringDates.get(i))));
                    hours.add(hashMap);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        return hours;
    }
}
