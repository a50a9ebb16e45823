/*
 * Exercises the trash can screen end to end: it seeds two trashed projects, one with an hour of
 * work, and opens the trash list from the home screen's left menu. It then restores the first and
 * permanently deletes the second, checking rows, toasts, the confirm dialog, the empty-state view
 * and the database.
 */
package com.ixdavia.app.hourmanager;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static com.ixdavia.app.hourmanager.HomeActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TrashCanActivityTest {

    @Test
    public void restoreReturnsAProjectAndDeleteRemovesItWithItsHours() {
        int restored = TestData.project("Restored");
        int deleted = TestData.project("Deleted");
        // The deleted project gets one finished hour so the last check can prove that permanent
        // deletion removes its hours too, not only the project.
        TestData.session(deleted, 1000, 1000 + TestData.HOUR);
        TestData.db().trashProject(restored);
        TestData.db().trashProject(deleted);

        HomeActivity home = HomeActivityTest.launch();
        ((RecyclerView) home.findViewById(R.id.left_menu)).getChildAt(0).findViewById(R.id.item_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        TrashCanActivity trash = Robolectric.buildActivity(TrashCanActivity.class, next).setup().get();
        RecyclerView rows = trash.findViewById(R.id.rvProjects);
        assertEquals(View.GONE, trash.findViewById(R.id.noRecordFound).getVisibility());
        assertEquals("Restored", text(rows.getChildAt(0), R.id.project_title));
        // Trashed rows hide the start button.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.btnStart).getVisibility());

        rows.getChildAt(0).findViewById(R.id.labelRestore).performClick();
        // Runs what the click left queued on the main looper before the toast is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("Project has been restored", ShadowToast.getTextOfLatestToast());
        // A fresh home screen showing the project as its first row shows the restore reached the
        // database.
        assertEquals("Restored", text(HomeActivityTest.row(HomeActivityTest.launch(), 0), R.id.project_title));

        // The trash list refreshed in place, so the remaining project has moved up to the first
        // row.
        assertEquals("Deleted", text(rows.getChildAt(0), R.id.project_title));
        rows.getChildAt(0).findViewById(R.id.labelDelete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("This will be permanently removed along with its hours ?", shadowOf(dialog).getMessage());
        // Deletion happens only once the positive button of the confirm dialog is pressed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals("Project has been deleted", ShadowToast.getTextOfLatestToast());
        // With the last trashed project gone, the empty-state view shows again.
        assertEquals(View.VISIBLE, trash.findViewById(R.id.noRecordFound).getVisibility());
        assertTrue(TestData.db().getTrashedProjects().isEmpty());
        assertTrue(TestData.db().getProjectHistory(deleted).isEmpty());
    }
}
