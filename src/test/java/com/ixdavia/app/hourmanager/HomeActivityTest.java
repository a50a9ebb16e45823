/*
 * Robolectric tests of the home screen, started through the package's launch intent, that check
 * the project list, the start and stop buttons, the running timer and the side drawer, with
 * projects and sessions stored through TestData before launch. Posted main-thread work runs only
 * when a test idles the main looper, so each step that starts, stops or deletes is followed by an
 * idle. The launch, row and text helpers are shared with the other test classes.
 */
package com.ixdavia.app.hourmanager;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdavia.app.hourmanager.custom.ClockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    static HomeActivity launch() {
        return launchController().get();
    }

    static ActivityController<HomeActivity> launchController() {
        // Resolving the launcher from the manifest proves that HomeActivity is the screen the app
        // opens with.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixdavia.app.hourmanager");
        assertEquals(HomeActivity.class.getName(), launcher.getComponent().getClassName());
        // setup takes the screen through create, start and resume; the idle then runs the work
        // they posted, so the list is filled before any assert.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, launcher).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    static View row(HomeActivity home, int position) {
        // findViewByPosition returns only rows the layout manager has laid out, so a row scrolled
        // out of view comes back null.
        return ((RecyclerView) home.findViewById(R.id.allProjectsRV)).getLayoutManager().findViewByPosition(position);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsNoRecordAndTheDrawer() {
        HomeActivity home = launch();
        assertTrue(home.getSupportActionBar().isShowing());
        // With no projects stored, the empty-list message is shown.
        assertEquals(View.VISIBLE, home.findViewById(R.id.no_record_found).getVisibility());
        assertEquals("no record found", text(home.getWindow().getDecorView(), R.id.no_record_found));
        assertTrue(home.findViewById(R.id.left_menu_clock) instanceof ClockView);
        RecyclerView menu = home.findViewById(R.id.left_menu);
        assertEquals("Trash", text(menu.getChildAt(0), R.id.item_title));
        assertEquals("Statistics", text(menu.getChildAt(1), R.id.item_title));
    }

    @Test
    public void addItemOpensAddProjectWhichSavesTheTypedTitle() {
        HomeActivity home = launch();
        // Tapping the add icon only starts AddProjectActivity; the test builds that screen itself
        // from the started intent.
        shadowOf(home).clickMenuItem(R.id.icon_add);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AddProjectActivity.class.getName(), next.getComponent().getClassName());

        AddProjectActivity add = Robolectric.buildActivity(AddProjectActivity.class, next).setup().get();
        EditText title = add.findViewById(R.id.title);
        // Typed one character at a time, as a user would.
        for (char typed : "Bob's \"site\"".toCharArray()) {
            title.append(String.valueOf(typed));
        }
        add.findViewById(R.id.addProject).performClick();
        assertEquals("Project has been added", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        home = launch();
        assertEquals(View.GONE, home.findViewById(R.id.no_record_found).getVisibility());
        // The saved title is expected without the apostrophe and the double quotes.
        assertEquals("Bobs site", text(row(home, 0), R.id.project_title));
        assertEquals("0 hour 0 minute", text(row(home, 0), R.id.project_total_hours));
    }

    @Test
    public void startOpensASessionAndOnlyItsRowShowsStop() {
        // Projects are listed in the order they were created, so Second is row 1.
        TestData.project("First");
        int second = TestData.project("Second");
        HomeActivity home = launch();
        assertEquals(View.GONE, home.findViewById(R.id.timerLayout).getVisibility());

        row(home, 1).findViewById(R.id.btnStart).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(TestData.db().isProjectStarted(second));
        assertEquals("Project has been started", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, home.findViewById(R.id.timerLayout).getVisibility());
        assertEquals("00:00", text(home.getWindow().getDecorView(), R.id.timerText));
        assertEquals(View.VISIBLE, row(home, 1).findViewById(R.id.btnStop).getVisibility());
        assertEquals(View.GONE, row(home, 1).findViewById(R.id.btnStart).getVisibility());
        // While a session runs, the rows of other projects show neither button.
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.btnStart).getVisibility());
        assertEquals(View.GONE, row(home, 0).findViewById(R.id.btnStop).getVisibility());
    }

    @Test
    public void launchWhileRunningScrollsToTheRowAndTheTimerTicks() {
        int last = 0;
        for (int i = 0; i < 15; i++) {
            last = TestData.project("Project " + i);
        }
        long now = System.currentTimeMillis();
        // The open session, with end 0, began 61 minutes 20 seconds ago, which the timer shows as
        // hours and minutes, 01:01.
        TestData.session(last, now - 61 * 60 * 1000 - 20 * 1000, 0);

        ActivityController<HomeActivity> controller = launchController();
        HomeActivity home = controller.get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.timerLayout).getVisibility());
        // Row 14 is laid out only if the launch scrolled the list to the running project.
        assertEquals(View.VISIBLE, row(home, 14).findViewById(R.id.btnStop).getVisibility());
        TextView timerText = home.findViewById(R.id.timerText);
        assertEquals("01:01", timerText.getText().toString());

        // Clearing the text first means the next assert passes only if a tick rewrote it; 61 more
        // seconds still reads 01:01.
        timerText.setText("");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("01:01", timerText.getText().toString());

        // Once the screen is destroyed its timer no longer ticks.
        controller.pause().stop().destroy();
        timerText.setText("");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", timerText.getText().toString());
    }

    @Test
    public void stopClosesTheSessionAndTheTotalGrows() {
        int id = TestData.project("Running");
        TestData.project("Idle");
        // An open two-hour session is not yet in the total; stopping it closes the session and
        // adds 2 hours.
        TestData.session(id, System.currentTimeMillis() - 2 * TestData.HOUR, 0);
        HomeActivity home = launch();
        assertEquals("0 hour 0 minute", text(row(home, 0), R.id.project_total_hours));

        row(home, 0).findViewById(R.id.btnStop).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("Project has been stopped", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.timerLayout).getVisibility());
        assertEquals("2 hour 0 minute", text(row(home, 0), R.id.project_total_hours));
        assertEquals(View.VISIBLE, row(home, 0).findViewById(R.id.btnStart).getVisibility());
        assertEquals(View.VISIBLE, row(home, 1).findViewById(R.id.btnStart).getVisibility());
        assertFalse(TestData.db().isAnyProjectStarted());
    }

    @Test
    public void upOpensAndClosesTheDrawerWhoseRowsOpenTrashAndStatistics() {
        HomeActivity home = launch();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The first tap on up opens the drawer and the second closes it.
        for (boolean open : new boolean[]{true, false}) {
            home.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            // The drawer slides as frames are drawn: move the clock past the slide, then draw.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            // computeScroll lets the drawer catch up with the advanced clock and reach its open or
            // closed state.
            drawer.computeScroll();
            shadowOf(getMainLooper()).idle();
            assertEquals(open, drawer.isDrawerOpen(GravityCompat.START));
        }

        RecyclerView menu = home.findViewById(R.id.left_menu);
        // The click goes to the row's item_layout child; row 0 leads to the trash and row 1 to
        // statistics.
        menu.getChildAt(0).findViewById(R.id.item_layout).performClick();
        assertEquals(TrashCanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(1).findViewById(R.id.item_layout).performClick();
        assertEquals(StatisticsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
