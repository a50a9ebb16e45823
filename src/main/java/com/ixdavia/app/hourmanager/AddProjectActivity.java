/*
 * Screen for creating a project: it reads a title, saves a new project through SQLiteManager and
 * returns to the home screen. The button handler builds a ProjectsModel stamped with the current
 * local time and a trash flag of 0. Saving, the action-bar home item and the hardware back button
 * all end in goBack. goBack starts HomeActivity and finishes this screen rather than popping the
 * back stack.
 */
package com.ixdavia.app.hourmanager;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ixdavia.app.hourmanager.managers.SQLiteManager;
import com.ixdavia.app.hourmanager.models.ProjectsModel;
import com.ixdavia.app.hourmanager.utils.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AddProjectActivity extends MainActivity {
    private EditText title;
    private Button addProject;
    private SQLiteManager sqLiteManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
        setContentView(R.layout.add_project_activity);
        loadAds();
        sqLiteManager = new SQLiteManager(this);

        title = findViewById(R.id.title);
        // Utility.filter checks each typed change before it reaches the field.
        title.setFilters(new InputFilter[]{Utility.filter});
        addProject = findViewById(R.id.addProject);
        addProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProjectsModel project = new ProjectsModel();
                project.setTitle(title.getText().toString());
                // Local time with a 24-hour clock, in the fixed-width form year-month-day
                // hour:minute:second.
                project.setCreated_at(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                // A trash flag of 0 keeps the new project out of the trash. Deleting from
                // ProjectDetailActivity calls trashProject rather than removing the row.
                project.setIs_trash(0);
                sqLiteManager.addProject(project);
                Toast.makeText(getApplicationContext(), "Project has been added", Toast.LENGTH_LONG).show();
                goBack();
        }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        // Returns true for every item, so the menu event counts as handled even when it is not the
        // home item.
        return true;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        // HomeActivity finishes itself before it opens this screen, so a fresh instance is started
        // instead of going back to it.
        startActivity(new Intent(AddProjectActivity.this, HomeActivity.class));
        finish();
    }
}
