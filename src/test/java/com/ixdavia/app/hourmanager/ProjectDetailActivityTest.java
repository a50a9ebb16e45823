/*
 * Tests of the project detail screen reached by tapping a home row: its total and this week's and
 * month's hours, editing the title through EditProjectActivity, and moving the project to the
 * trash. Each next screen is built from the intent the previous one started, so it reads the
 * extras the app really sends. projectWithThirtyHours is also used by SQLiteManagerTest.
 */
package com.ixdavia.app.hourmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static com.ixdavia.app.hourmanager.HomeActivityTest.row;
import static com.ixdavia.app.hourmanager.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProjectDetailActivityTest {

    /**
     * Midnight of the current day in the default time zone, the base for sessions that must count
     * as today.
     */
    static long todayAtMidnight() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    // Three 40-minute sessions today and one of 28 hours forty days ago: 30 hours in all.
    static int projectWithThirtyHours() {
        int id = TestData.project("Thirty");
        long today = todayAtMidnight();
        for (int i = 1; i <= 3; i++) {
            // Sessions run from 1:00 to 1:40, 2:00 to 2:40 and 3:00 to 3:40.
            TestData.session(id, today + i * TestData.HOUR, today + i * TestData.HOUR + 40 * 60 * 1000);
        }
        // Forty days back lies outside the current week and month, so only the three short
        // sessions fall in them.
        long fortyDaysAgo = today - 40 * 24 * TestData.HOUR;
        TestData.session(id, fortyDaysAgo, fortyDaysAgo + 28 * TestData.HOUR);
        return id;
    }

    private static View root(ProjectDetailActivity detail) {
        return detail.getWindow().getDecorView();
    }

    private static ProjectDetailActivity tapRow(int position) {
        // A fresh home launch each time, so the row reflects what is stored now.
        HomeActivity home = HomeActivityTest.launch();
        row(home, position).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ProjectDetailActivity.class, next).setup().get();
    }

    @Test
    public void tappingARowShowsItsTotalAndThisWeekAndMonth() {
        projectWithThirtyHours();
        TestData.project("Empty");
        // 3 × 40 minutes = 2 hours, plus 28 hours, gives 30.
        assertEquals("30 hour 0 minute", text(row(HomeActivityTest.launch(), 0), R.id.project_total_hours));

        ProjectDetailActivity detail = tapRow(0);
        assertEquals("Thirty", text(root(detail), R.id.projectTitle));
        assertEquals("Total 30 hour 0 minute", text(root(detail), R.id.projectHours));
        assertEquals(View.GONE, detail.findViewById(R.id.noRecordFound).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cvThisWeek).getVisibility());
        // Week and month both hold only today's 2 hours.
        assertEquals("2 hour", text(root(detail), R.id.tvHoursThisWeek));
        assertEquals("2 hour", text(root(detail), R.id.tvHoursThisMonth));

        detail = tapRow(1);
        // A project with no sessions hides both cards and shows the empty message instead.
        assertEquals("Total 0 hour 0 minute", text(root(detail), R.id.projectHours));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.noRecordFound).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cvThisWeek).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cvThisMonth).getVisibility());
    }

    @Test
    public void editRefusesAnEmptyTitleAndSavesANewOne() {
        TestData.project("Old title");
        ProjectDetailActivity detail = tapRow(0);
        shadowOf(detail).clickMenuItem(R.id.option_edit);
        Intent next = shadowOf(detail).getNextStartedActivity();
        EditProjectActivity edit = Robolectric.buildActivity(EditProjectActivity.class, next).setup().get();
        EditText title = edit.findViewById(R.id.edit_title);
        assertEquals("Old title", title.getText().toString());

        // An empty title is refused: a toast, no next screen, and the stored title unchanged.
        title.setText("");
        edit.findViewById(R.id.editProject).performClick();
        assertEquals("Please enter title of project", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(edit).getNextStartedActivity());
        assertEquals("Old title", TestData.db().getAllProjects().get(0).getTitle());

        title.setText("New title");
        edit.findViewById(R.id.editProject).performClick();
        assertEquals("Project has been updated", ShadowToast.getTextOfLatestToast());
        next = shadowOf(edit).getNextStartedActivity();
        // The detail screen opened after saving shows the new title.
        detail = Robolectric.buildActivity(ProjectDetailActivity.class, next).setup().get();
        assertEquals("New title", text(root(detail), R.id.projectTitle));
    }

    @Test
    public void deleteAsksThenMovesTheProjectToTrashAndOpensHome() {
        TestData.project("Binned");
        ProjectDetailActivity detail = tapRow(0);
        // Delete first shows a confirmation AlertDialog, found as the latest dialog.
        shadowOf(detail).clickMenuItem(R.id.option_delete);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("This will delete the project and move it to trash ?", shadowOf(dialog).getMessage());
        // Confirms the dialog; the idle runs the work it posts.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(HomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The trash keeps the project out of the main list rather than deleting it.
        assertEquals(1, TestData.db().getTrashedProjects().size());
        assertTrue(TestData.db().getAllProjects().isEmpty());
        assertEquals(View.VISIBLE, HomeActivityTest.launch().findViewById(R.id.no_record_found).getVisibility());
    }
}
