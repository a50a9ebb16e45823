/*
 * Lists trashed projects and lets the user restore one or delete it for good. onCreate hands the
 * loaded list itself to AllProjectsAdapter in trash mode, together with a restore listener and a
 * delete listener. Each listener finds the tapped row's index and changes the database through
 * SQLiteManager. It then removes the entry from the shared list, refreshes the adapter and toggles
 * the empty-list label. Delete waits for a confirmation dialog before changing anything.
 */
package com.ixdavia.app.hourmanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ixdavia.app.hourmanager.adapters.AllProjectsAdapter;
import com.ixdavia.app.hourmanager.managers.SQLiteManager;
import com.ixdavia.app.hourmanager.models.ProjectsModel;

import java.util.ArrayList;

public class TrashCanActivity extends MainActivity {

    private SQLiteManager sqLiteManager;
    private ArrayList<ProjectsModel> projects;
    private RecyclerView rvProjects;
    private AllProjectsAdapter adapter;
    private TextView noRecordFound;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
        setContentView(R.layout.trashcan_activity);
        loadAds();

        sqLiteManager = new SQLiteManager(TrashCanActivity.this);
        projects = new ArrayList<>();
        // The adapter keeps this exact list, so removing an item here and then notifying the
        // adapter is what drops its row from the screen.
        projects = sqLiteManager.getTrashedProjects();
        noRecordFound = findViewById(R.id.noRecordFound);

        rvProjects = findViewById(R.id.rvProjects);
        rvProjects.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(TrashCanActivity.this);
        rvProjects.setLayoutManager(layoutManager);

        // Start, stop and row-click listeners are null here. In trash mode the adapter shows only
        // the restore and delete labels.
        adapter = new AllProjectsAdapter(
                TrashCanActivity.this,
                projects, null,
                null,
                false,
                null,
                new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter calls this with the whole row view, so its layout position is the
                // index into projects. The size check drops positions at or past the end of the
                // list.
                if (projects.size() > rvProjects.getChildLayoutPosition(v)) {
                    int index = rvProjects.getChildLayoutPosition(v);
                    ProjectsModel model = projects.get(index);

                    // The database changes first, then the in-memory list and the screen follow.
                    sqLiteManager.restoreProject(model.getId());

                    projects.remove(index);
                    adapter.notifyDataSetChanged();

                    // Restoring the last entry empties the list, so the label takes its place.
                    if (projects.size() == 0) {
                        noRecordFound.setVisibility(View.VISIBLE);
                    } else {
                        noRecordFound.setVisibility(View.GONE);
                    }

                    Toast.makeText(getApplicationContext(), "Project has been restored", Toast.LENGTH_LONG).show();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (projects.size() > rvProjects.getChildLayoutPosition(v)) {
                    // Both are captured when the dialog opens and are used only if Delete is
                    // pressed.
                    final int index = rvProjects.getChildLayoutPosition(v);
                    final ProjectsModel model = projects.get(index);

                    new AlertDialog.Builder(TrashCanActivity.this)
                            .setTitle(model.getTitle())
                            .setMessage("This will be permanently removed along with its hours ?")
                            .setIcon(R.drawable.icon_trash)
                            .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    sqLiteManager.deleteProject(model.getId());

                                    projects.remove(index);
                                    adapter.notifyDataSetChanged();

                                    if (projects.size() == 0) {
                                        noRecordFound.setVisibility(View.VISIBLE);
                                    } else {
                                        noRecordFound.setVisibility(View.GONE);
                                    }

                                    Toast.makeText(getApplicationContext(), "Project has been deleted", Toast.LENGTH_LONG).show();
                                }})
                            .setNegativeButton(android.R.string.no, null).show();
                }
            }
        });

        // Set before setAdapter so the very first bind shows restore and delete on every row.
        adapter.setTrashCan(true);
        rvProjects.setAdapter(adapter);

        // Gives the label its initial state to match the loaded list.
        if (projects.size() == 0) {
            noRecordFound.setVisibility(View.VISIBLE);
        } else {
            noRecordFound.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            goBack();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    public void goBack() {
        Intent intent = new Intent(TrashCanActivity.this, HomeActivity.class);
        startActivity(intent);
        finish();
    }
}
