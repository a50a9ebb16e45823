/*
 * Detail screen for one project, chosen by the "KEY_PROJECT_ID" extra. It shows the title, total
 * tracked time, and hours for the current week and current month, all read from SQLiteManager. The
 * options menu opens EditProjectActivity for this project, or, after confirmation, trashes it and
 * returns home. Back and the home item both open HomeActivity and finish this screen. onCreate
 * sets projectId and projectsModel, and both the menu handlers and the week and month helpers read
 * them.
 */
package com.ixdavia.app.hourmanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdavia.app.hourmanager.managers.SQLiteManager;
import com.ixdavia.app.hourmanager.models.DurationFormatModel;
import com.ixdavia.app.hourmanager.models.Hour;
import com.ixdavia.app.hourmanager.models.ProjectsModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ProjectDetailActivity extends MainActivity {

    private SQLiteManager sqLiteManager;
    private TextView projectTitle;
    private TextView projectHours;
    private CardView cvThisWeek, cvThisMonth;
    private TextView tvHoursThisWeek, tvHoursThisMonth;
    private int projectId;
    private ProjectsModel projectsModel;
    private ArrayList<Hour> hours;
    private TextView noRecordFound;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
        setContentView(R.layout.project_detail_layout);
        loadAds();

        sqLiteManager = new SQLiteManager(this);
        hours = new ArrayList<>();
        // Stays 0 when the intent has no extras; projectsModel is then never loaded.
        projectId = 0;
        cvThisWeek = findViewById(R.id.cvThisWeek);
        cvThisMonth = findViewById(R.id.cvThisMonth);

        projectTitle = findViewById(R.id.projectTitle);
        projectHours = findViewById(R.id.projectHours);

        tvHoursThisWeek = findViewById(R.id.tvHoursThisWeek);
        tvHoursThisMonth = findViewById(R.id.tvHoursThisMonth);

        noRecordFound = findViewById(R.id.noRecordFound);

        if (getIntent() != null && getIntent().getExtras() != null) {
            projectId = getIntent().getExtras().getInt("KEY_PROJECT_ID", 0);
            projectsModel = sqLiteManager.getProject(projectId);
            DurationFormatModel durationFormatModel = sqLiteManager.getProjectHours(projectId);
            projectTitle.setText(projectsModel.getTitle());
            // Days are folded into hours, so 1 day, 3 hours and 20 minutes shows as "Total 27 hour
            // 20 minute".
            projectHours.setText("Total " + (durationFormatModel.getDays() * 24 + durationFormatModel.getHours()) + " hour " + durationFormatModel.getMinutes() + " minute");

            hours = sqLiteManager.getProjectHistory(projectId);
            // The week and month cards are shown only when the project has any history; otherwise
            // the empty message replaces them.
            if (hours.size() > 0) {
                noRecordFound.setVisibility(View.GONE);
                cvThisWeek.setVisibility(View.VISIBLE);
                cvThisMonth.setVisibility(View.VISIBLE);
                tvHoursThisWeek.setText(getCurrentWeekHours() + " hour");
                tvHoursThisMonth.setText(getCurrentMonthHours() + " hour");
            } else {
                noRecordFound.setVisibility(View.VISIBLE);
                cvThisWeek.setVisibility(View.GONE);
                cvThisMonth.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sums the "value" of every per-week entry whose "top" key equals the current week, ignoring
     * case. Entries without either key are skipped. For example, two matching entries with values
     * "3" and "2" give 5. A value that is not an integer text makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int getCurrentWeekHours() {
        ArrayList<HashMap> hoursPerWeek = sqLiteManager.getHoursPerWeek(projectId);
        int totalHours = 0;
        // Week of year and its week year depend on the default locale's calendar. The keys from
        // getHoursPerWeek must use this same "YYYY-ww" form to match.
        SimpleDateFormat formatterWeek = new SimpleDateFormat("YYYY-ww");
        String currentWeek = formatterWeek.format(new Date());
        for (int i = 0; i < hoursPerWeek.size(); i++) {
            if (hoursPerWeek.get(i).get("value") != null && hoursPerWeek.get(i).get("top") != null) {
                if (hoursPerWeek.get(i).get("top").toString().equalsIgnoreCase(currentWeek)) {
                    totalHours += Integer.parseInt(hoursPerWeek.get(i).get("value").toString());
                }
            }
        }
        return totalHours;
    }

    private int getCurrentMonthHours() {
        ArrayList<HashMap> hoursPerMonth = sqLiteManager.getHoursPerMonth(projectId);
        int totalHours = 0;
        // The month is abbreviated in the default locale followed by a two-digit year. The keys
        // from getHoursPerMonth must be written the same way to match, although case is ignored.
        SimpleDateFormat formatterMonth = new SimpleDateFormat("MMM-yy");
        String currentMonth = formatterMonth.format(new Date());
        // Works the same way as getCurrentWeekHours: entries missing either key are skipped and
        // matching values are added as integers.
        for (int i = 0; i < hoursPerMonth.size(); i++) {
            if (hoursPerMonth.get(i).get("value") != null && hoursPerMonth.get(i).get("top") != null) {
                if (hoursPerMonth.get(i).get("top").toString().equalsIgnoreCase(currentMonth)) {
                    totalHours += Integer.parseInt(hoursPerMonth.get(i).get("value").toString());
                }
            }
        }
        return totalHours;
    }

    //this menu will be visible on right side of action bar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_options, menu);
        return true;
    }

    //make delete project button and edit project button functional
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Edit reads the id from projectsModel, while delete below uses projectId; both come
            // from the same extra.
            case R.id.option_edit:
                Intent intent = new Intent(getApplicationContext(), EditProjectActivity.class);
                intent.putExtra("KEY_PROJECT_ID", projectsModel.getId());
                startActivity(intent);
                finish();
                break;
            case R.id.option_delete:
                new AlertDialog.Builder(ProjectDetailActivity.this)
                        .setTitle(projectsModel.getTitle())
                        .setMessage("This will delete the project and move it to trash ?")
                        .setIcon(R.drawable.icon_trash)
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // HomeActivity is started as a new instance, so its onCreate reads
                                // the project list from the database again.
                                sqLiteManager.trashProject(projectId);
                                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                                startActivity(intent);
                                finish();
                                Toast.makeText(getApplicationContext(), "Project has been moved to trash. You can restore it from left menu.", Toast.LENGTH_LONG).show();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null).show();
                break;
            case android.R.id.home:
                goBack();
                break;
            default:
                break;
        }
        // Returns true for every item, including ones the switch does not handle.
        return true;
    }

    //back goes to the home screen
    @Override
    public void onBackPressed() {
        goBack();
    }

    //this function will be called from above functions
    private void goBack() {
        // Starts a new HomeActivity because the home screen finished itself when it opened this
        // one.
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        finish();
    }
}
