package com.ixdavia.app.hourmanager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.ixdavia.app.hourmanager.managers.SQLiteManager;
import com.ixdavia.app.hourmanager.models.ProjectsModel;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Seeds the app's own database for the tests: projects through SQLiteManager, finished sessions
 * at given times straight into the hours table.
 */
class TestData {
    static final long HOUR = 60 * 60 * 1000;

    static SQLiteManager db() {
        return new SQLiteManager(RuntimeEnvironment.getApplication());
    }

    // Adds a project and returns its id.
    static int project(String title) {
        ProjectsModel project = new ProjectsModel();
        project.setTitle(title);
        db().addProject(project);
        ArrayList<ProjectsModel> projects = db().getAllProjects();
        return projects.get(projects.size() - 1).getId();
    }

    static void session(int projectId, long start, long end) {
        SQLiteDatabase database = db().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("project_id", projectId);
        values.put("start_time", start);
        values.put("end_time", end);
        database.insert(SQLiteManager.TABLE_HOURS, null, values);
        database.close();
    }
}
