/*
 * Declares the storage contract for projects and their timed work sessions. It covers creating,
 * reading, updating, trashing, restoring and deleting projects. It also covers starting and
 * stopping a session and asking which project is running. Summary methods return total time and
 * per-day, per-week and per-month buckets as lists of maps. SQLiteManager implements it over a
 * local SQLite database.
 */
package com.ixdavia.app.hourmanager.interfaces;

import com.ixdavia.app.hourmanager.models.DurationFormatModel;
import com.ixdavia.app.hourmanager.models.Hour;
import com.ixdavia.app.hourmanager.models.ProjectsModel;

import java.util.ArrayList;
import java.util.HashMap;

public interface SQLiteInterface {
    void addProject(ProjectsModel projectsModel);

    ArrayList<ProjectsModel> getAllProjects();

    ArrayList<ProjectsModel> getTrashedProjects();

    ProjectsModel getProject(int id);

    ArrayList<Hour> getProjectHistory(int id);

    DurationFormatModel getProjectHours(int id);

    void startProject(int id);

    void stopProject(int id);

    boolean isProjectStarted(int id);

    boolean isAnyProjectStarted();

    long getStarTimeOfStartedProject();

    ProjectsModel getStartedProject();

    void trashProject(int id);

    void restoreProject(int id);

    void deleteProject(int id);

    void updateProject(ProjectsModel projectsModel);

    ArrayList<HashMap> getHoursPerDay(int id);

    ArrayList<HashMap> getHoursPerWeek(int id);

    ArrayList<HashMap> getHoursPerMonth(int id);
}
