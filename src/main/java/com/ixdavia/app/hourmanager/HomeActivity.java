/*
 * Main screen: it lists all projects, lets the user start or stop tracking time on one, and shows
 * a running hours:minutes timer while a project is started. onCreate reads the projects and the
 * started state from SQLiteManager, shows or hides the timer block, fills the left drawer menu and
 * builds the project list with start, stop and open-detail callbacks. isAnyProjectStarted and
 * startTimeOfStartedProject are shared by those callbacks and the repeating timer task. Opening
 * another screen finishes this activity, so the other screens come back by starting a new
 * HomeActivity.
 */
package com.ixdavia.app.hourmanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdavia.app.hourmanager.adapters.AllProjectsAdapter;
import com.ixdavia.app.hourmanager.adapters.LeftMenuAdapter;
import com.ixdavia.app.hourmanager.custom.ClockView;
import com.ixdavia.app.hourmanager.custom.SlidingAnimator;
import com.ixdavia.app.hourmanager.custom.TaskScheduler;
import com.ixdavia.app.hourmanager.custom.TimerView;
import com.ixdavia.app.hourmanager.custom.TimerViewBackground;
import com.ixdavia.app.hourmanager.enums.MenuItems;
import com.ixdavia.app.hourmanager.managers.SQLiteManager;
import com.ixdavia.app.hourmanager.models.DurationFormatModel;
import com.ixdavia.app.hourmanager.models.LeftMenuModel;
import com.ixdavia.app.hourmanager.models.ProjectsModel;
import com.ixdavia.app.hourmanager.utils.MyPreferenceManager;
import com.ixdavia.app.hourmanager.utils.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeActivity extends MainActivity {
    private TextView noRecordFound;
    private ArrayList<ProjectsModel> projects;
    private RecyclerView projectsRV;
    /**
     * True while a project is running. The timer task checks it on every tick, and
     * scrollToStartedProject checks it before searching.
     */
    private boolean isAnyProjectStarted;
    private SQLiteManager sqLiteManager;
    /**
     * Subtracted from Date.getTime() on each tick, so it must be in epoch milliseconds.
     */
    private long startTimeOfStartedProject;
    private AllProjectsAdapter adapter;
    private ProjectsModel startedProject;
    private TimerView mTimerView;
    private TimerViewBackground timerBackground;
    private RelativeLayout timerLayout;
    private TextView timerText;
    /**
     * A single scheduler for the whole activity; updateTimer cancels its task before scheduling a
     * new one, so no more than one tick task runs.
     */
    private TaskScheduler timerScheduler = new TaskScheduler();

    //left menu
    private RecyclerView leftMenuRV;
    private LeftMenuAdapter leftMenuAdapter;
    private List<LeftMenuModel> leftMenuItems;

    private MyPreferenceManager myPreferenceManager;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
        setContentView(R.layout.activity_home);
        loadAds();

        timerLayout = findViewById(R.id.timerLayout);
        mTimerView = findViewById(R.id.timer);
        timerText = findViewById(R.id.timerText);
        timerBackground = findViewById(R.id.timerBackground);
        mTimerView.start(60);
        timerBackground.start(0);
        // Reset to 0 here; onProjectStarted then reads the real start time from the database.
        startTimeOfStartedProject = 0;
        sqLiteManager = new SQLiteManager(this);
        myPreferenceManager = new MyPreferenceManager(this);
        // The timer views are looked up above because onProjectStarted and onProjectStopped below
        // change their visibility.
        projects = sqLiteManager.getAllProjects();
        isAnyProjectStarted = sqLiteManager.isAnyProjectStarted();
        if (isAnyProjectStarted) {
            onProjectStarted();
        } else {
            onProjectStopped();
        }
        noRecordFound = findViewById(R.id.no_record_found);

        leftMenuRV = findViewById(R.id.left_menu);
        leftMenuRV.setHasFixedSize(true);
        LinearLayoutManager leftMenuLayoutManager = new LinearLayoutManager(HomeActivity.this);
        leftMenuRV.setLayoutManager(leftMenuLayoutManager);
        leftMenuItems = new ArrayList<>();
        ClockView leftClock = findViewById(R.id.left_menu_clock);
        leftClock.color = R.color.white;
        leftClock.setStatic(false);
        // The titles double as keys: leftMenuItemClickListener compares them, ignoring case, with
        // the MenuItems values.
        leftMenuItems.add(new LeftMenuModel(R.drawable.icon_trash, MenuItems.TRASH.getItem()));
        leftMenuItems.add(new LeftMenuModel(R.drawable.ic_statistics, MenuItems.STATISTICS.getItem()));
        leftMenuAdapter = new LeftMenuAdapter(this, leftMenuItems, leftMenuItemClickListener);
        leftMenuRV.setAdapter(leftMenuAdapter);

        //all projects recycler view
        projectsRV = findViewById(R.id.allProjectsRV);
        projectsRV.setHasFixedSize(true);
        projectsRV.setItemAnimator(new SlidingAnimator());
        LinearLayoutManager layoutManager = new LinearLayoutManager(HomeActivity.this);
        projectsRV.setLayoutManager(layoutManager);
        // The adapter takes its arguments in this order: start callback, stop callback, the
        // initial started flag, row-open callback, then two callbacks left null.
        adapter = new AllProjectsAdapter(this, projects, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped row's layout position is used as an index into projects, so the
                // adapter must show projects in the list's order.
                if (projects.size() > projectsRV.getChildLayoutPosition(view)) {
                    ProjectsModel projectsModel = projects.get(projectsRV.getChildLayoutPosition(view));
                    // Save the started state first: onProjectStarted reads the start time back
                    // from the database. Then update the adapter flag and redraw the rows.
                    sqLiteManager.startProject(projectsModel.getId());
                    adapter.setAnyProjectStarted(true);
                    adapter.notifyDataSetChanged();
                    onProjectStarted();
                    Toast.makeText(getApplicationContext(), "Project has been started", Toast.LENGTH_LONG).show();
                    // A Handler made here uses the main looper, so the scroll runs on the UI
                    // thread 100 ms later instead of in the same pass as notifyDataSetChanged.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollToStartedProject();
                        }
                    }, 100);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (projects.size() > projectsRV.getChildLayoutPosition(view)) {
                    ProjectsModel projectsModel = projects.get(projectsRV.getChildLayoutPosition(view));
                    // onProjectStopped clears isAnyProjectStarted. The scheduled task keeps firing
                    // but skips its body until a project starts again or onDestroy cancels it.
                    sqLiteManager.stopProject(projectsModel.getId());
                    onProjectStopped();
                    adapter.setAnyProjectStarted(false);
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getApplicationContext(), "Project has been stopped", Toast.LENGTH_LONG).show();
                }
            }
        }, isAnyProjectStarted, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen for the tapped project and finishes this one.
                ProjectsModel projectsModel = projects.get(projectsRV.getChildLayoutPosition(view));
                Intent intent = new Intent(getApplicationContext(), ProjectDetailActivity.class);
                intent.putExtra("KEY_PROJECT_ID", projectsModel.getId());
                startActivity(intent);
                finish();
            }
        }, null, null);
        adapter.setTrashCan(false);
        projectsRV.setAdapter(adapter);

        // The empty-list message is set only here; starting or stopping a project does not change
        // how many projects are listed.
        if (projects.size() == 0) {
            noRecordFound.setVisibility(View.VISIBLE);
        } else {
            noRecordFound.setVisibility(View.GONE);
        }

        setupDrawer();
        // When a project was already running at launch, the list opens scrolled to it.
        scrollToStartedProject();
    }

    /**
     * Finds the started project by id with a linear search. For example, ids [4, 9, 12] with
     * project 9 started scroll to position 1. If no id matches, pos stays 0 and the list scrolls
     * to the top.
     */
    private void scrollToStartedProject() {
        if (isAnyProjectStarted) {
            startedProject = sqLiteManager.getStartedProject();
            if (startedProject != null) {
                int pos = 0;
                for (int i = 0; i < projects.size(); i++) {
                    if (projects.get(i).getId() == startedProject.getId()) {
                        pos = i;
                        break;
                    }
                }
                projectsRV.scrollToPosition(pos);
            }
        }
    }

    /**
     * The order matters: the start time and flag must be set before updateTimer so that the first
     * tick computes from the right base.
     */
    private void onProjectStarted() {
        startTimeOfStartedProject = sqLiteManager.getStarTimeOfStartedProject();
        isAnyProjectStarted = true;
        updateTimer();
        mTimerView.setVisibility(View.VISIBLE);
        timerBackground.setVisibility(View.VISIBLE);
        timerText.setVisibility(View.VISIBLE);
        timerLayout.setVisibility(View.VISIBLE);
    }

    private void onProjectStopped() {
        isAnyProjectStarted = false;
        mTimerView.setVisibility(View.GONE);
        timerBackground.setVisibility(View.GONE);
        timerText.setVisibility(View.GONE);
        timerLayout.setVisibility(View.GONE);
    }

    private void updateTimer() {
        // Every call replaces the running task with one that repeats each 1000 ms; onDestroy
        // cancels it.
        timerScheduler.cancel();
        timerScheduler.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Elapsed milliseconds are turned into a DurationFormatModel. "%02d" pads each
                // part, so 3 hours 7 minutes shows as "03:07". The seconds part goes to the timer
                // dial.
                if (isAnyProjectStarted) {
                    try {
                        Date date = new Date();
                        DurationFormatModel durationFormatModel = Utility.getDifferenceDates(date.getTime() - startTimeOfStartedProject);
                        String hours = String.format("%02d", durationFormatModel.getHours());
                        String minutes = String.format("%02d", durationFormatModel.getMinutes());
                        timerText.setText(hours + ":" + minutes);
                        mTimerView.changeStart((int) durationFormatModel.getSeconds());
                    } catch (Exception exception) {
                        // Any failure is printed and only that tick is skipped; the next second
                        // tries again.
                        exception.printStackTrace();
                    }
                }
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so that no later tick writes to views of the destroyed
        // activity.
        timerScheduler.cancel();
        super.onDestroy();
    }

    //this menu will be visible on right side of action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }

    //this will be called when use tap on back button
    @Override
    public void onBackPressed() {
        // Finishes this screen directly instead of opening another one.
        this.finish();
    }

    //on add project or drawer toggle
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add icon opens AddProjectActivity. Every other item goes to the drawer toggle, which
        // handles the home icon by opening or closing the drawer. setupDrawer must have run first,
        // and onCreate calls it.
        switch (item.getItemId()) {
            case R.id.icon_add:
                Intent intent = new Intent(getApplicationContext(), AddProjectActivity.class);
                startActivity(intent);
                finish();
                return true;
            default:
                break;
        }
        return mDrawerToggle.onOptionsItemSelected(item);
    }

    //left menu item click listener
    public View.OnClickListener leftMenuItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tapped row is mapped to its title, which is matched ignoring case. A title that
            // matches neither item does nothing.
            int position = leftMenuRV.getChildLayoutPosition(view);
            String title = leftMenuItems.get(position).getTitle();
            if (title.equalsIgnoreCase(MenuItems.TRASH.getItem())) {
                startActivity(new Intent(getApplicationContext(), TrashCanActivity.class));
                finish();
            } else if (title.equalsIgnoreCase(MenuItems.STATISTICS.getItem())) {
                startActivity(new Intent(getApplicationContext(), StatisticsActivity.class));
                finish();
            }
        }
    };

    /**
     * Connects the drawer to the action-bar toggle. Each open or close calls
     * invalidateOptionsMenu, so the options menu is rebuilt. syncState matches the toggle
     * indicator to the drawer's current state, and the layout must be set before it runs.
     */
    public void setupDrawer() {
        mDrawerLayout = findViewById(R.id.drawer_layout);

        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();
            }
        };

        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }
}
