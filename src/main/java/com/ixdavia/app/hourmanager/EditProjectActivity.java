/*
 * Screen for renaming one project. It loads the project whose id arrives in the "KEY_PROJECT_ID"
 * extra, shows its title and writes the edited title back with SQLiteManager.updateProject. The
 * title field and the save handler are wired only when the intent has extras and getProject
 * returns a project. Otherwise the layout is shown with nothing wired to it. Saving, the home item
 * and back all go through goBack. goBack reopens ProjectDetailActivity for the same id and
 * finishes this screen.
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

public class EditProjectActivity extends MainActivity {
    private Button editProject;
    private SQLiteManager sqLiteManager;
    private ProjectsModel project;
    private EditText editTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
        setContentView(R.layout.activity_edit_project);
        loadAds();
        sqLiteManager = new SQLiteManager(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // A missing key falls back to id 0, which is passed to getProject like any other id.
            int projectId = getIntent().getExtras().getInt("KEY_PROJECT_ID", 0);
            project = sqLiteManager.getProject(projectId);
            if (project != null) {
                editTitle = findViewById(R.id.edit_title);
                // The filter is attached after setText, so the stored title is shown as is. Only
                // later typing passes through Utility.filter.
                editTitle.setText(project.getTitle());
                editTitle.setFilters(new InputFilter[]{Utility.filter});

                editProject = findViewById(R.id.editProject);
                editProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an exactly empty title is rejected; a title made of spaces passes.
                        if (editTitle.getText().toString().isEmpty()) {
                            Toast.makeText(getApplicationContext(), "Please enter title of project", Toast.LENGTH_LONG).show();
                        } else {
                            // The loaded model is changed in place, so updateProject gets the same
                            // id, creation time and trash flag with only the title replaced.
                            project.setTitle(editTitle.getText().toString());
                            sqLiteManager.updateProject(project);
                            Toast.makeText(getApplicationContext(), "Project has been updated", Toast.LENGTH_LONG).show();
                            goBack();
                        }
                    }
                });
            }
        }
    }

    //this will be called when user tap on back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return true;
    }

    //move back to the detail page
    public void goBack() {

        Intent intent = new Intent(this, ProjectDetailActivity.class);
        // The same id is handed back so the detail screen reloads this project and shows the new
        // title.
        intent.putExtra("KEY_PROJECT_ID", project.getId());
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }
}
