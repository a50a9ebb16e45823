/*
 * Tests SQLiteManager directly: opening and closing a session with startProject and stopProject,
 * moving a project to and from the trash, deleting it, and the per-day, per-week and per-month
 * hour buckets.
 */
package com.ixdavia.app.hourmanager;

import com.ixdavia.app.hourmanager.managers.SQLiteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SQLiteManagerTest {

    /**
     * Reads the value entry of each bucket map as text, keeping bucket order.
     */
    private static List<String> values(ArrayList<HashMap> buckets) {
        List<String> values = new ArrayList<>();
        for (HashMap bucket : buckets) {
            values.add(bucket.get("value").toString());
        }
        return values;
    }

    @Test
    public void startAndStopOpenAndCloseOneSession() {
        SQLiteManager db = TestData.db();
        int idle = TestData.project("Idle");
        int running = TestData.project("Running");
        assertFalse(db.isAnyProjectStarted());
        assertNull(db.getStartedProject());

        // Taken before starting, so it is a lower bound for both the start and the end the
        // database records.
        long before = System.currentTimeMillis();
        db.startProject(running);
        assertTrue(db.isAnyProjectStarted());
        assertTrue(db.isProjectStarted(running));
        assertFalse(db.isProjectStarted(idle));
        assertEquals(running, db.getStartedProject().getId());
        assertTrue(db.getStarTimeOfStartedProject() >= before);
        // An open session is not yet part of the history; stopping adds it as one entry.
        assertTrue(db.getProjectHistory(running).isEmpty());

        db.stopProject(running);
        assertFalse(db.isAnyProjectStarted());
        assertEquals(1, db.getProjectHistory(running).size());
        assertTrue(db.getProjectHistory(running).get(0).getEnd_time() >= before);
    }

    @Test
    public void trashKeepsHoursRestoreListsAgainDeleteRemovesHours() {
        SQLiteManager db = TestData.db();
        int kept = TestData.project("Kept");
        int binned = TestData.project("Binned");
        TestData.session(kept, 0, TestData.HOUR);
        TestData.session(binned, 0, TestData.HOUR);

        // Trashing hides the project from getAllProjects but keeps its sessions; restoring lists
        // it again.
        db.trashProject(binned);
        assertEquals(1, db.getAllProjects().size());
        assertEquals(binned, db.getTrashedProjects().get(0).getId());
        assertEquals(1, db.getProjectHistory(binned).size());

        db.restoreProject(binned);
        assertEquals(2, db.getAllProjects().size());
        assertTrue(db.getTrashedProjects().isEmpty());

        // Deleting removes the project and its sessions, leaving the other project's session in
        // place.
        db.deleteProject(binned);
        assertEquals(kept, db.getAllProjects().get(0).getId());
        assertEquals(1, db.getAllProjects().size());
        assertTrue(db.getProjectHistory(binned).isEmpty());
        assertEquals(1, db.getProjectHistory(kept).size());
    }

    @Test
    public void bucketsSumSessionsBeforeTakingWholeHours() {
        SQLiteManager db = TestData.db();
        int id = ProjectDetailActivityTest.projectWithThirtyHours();
        // Each 40-minute session alone is 0 whole hours, but summed first they make 2, so the 2
        // proves summing comes before truncation. The 28 is the long session, and the forty days
        // between them keep the two in separate days, weeks and months.
        List<String> todayThenFortyDaysAgo = Arrays.asList("2", "28");
        assertEquals(todayThenFortyDaysAgo, values(db.getHoursPerDay(id)));
        assertEquals(todayThenFortyDaysAgo, values(db.getHoursPerWeek(id)));
        assertEquals(todayThenFortyDaysAgo, values(db.getHoursPerMonth(id)));
    }
}
