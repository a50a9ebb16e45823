/*
 * Binds a list of projects to rows that show the title, the total logged time and the controls
 * that fit the current mode. Each bind asks SQLiteManager for the project's hours and whether it
 * is running. It then picks which of start, stop, restore and delete to show from isTrashCan and
 * isAnyProjectStarted. The view holder wires the constructor's click listeners once per row view
 * and forwards the whole row view, so a caller recovers the index from the RecyclerView's layout
 * position. The list is held by reference; callers change it and then notify the adapter.
 */
package com.ixdavia.app.hourmanager.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixdavia.app.hourmanager.MainActivity;
import com.ixdavia.app.hourmanager.R;
import com.ixdavia.app.hourmanager.managers.SQLiteManager;
import com.ixdavia.app.hourmanager.models.DurationFormatModel;
import com.ixdavia.app.hourmanager.models.ProjectsModel;

import java.util.List;

public class AllProjectsAdapter extends RecyclerView.Adapter<AllProjectsAdapter.ProjectViewHolder> {

    private View.OnClickListener onStartProject, onStopProject, onClick, onRestore, onDelete;
    private SQLiteManager sqLiteManager;
    /**
     * The caller's own list; callers remove items from it and then call notifyDataSetChanged.
     */
    public List<ProjectsModel> projects;
    private boolean isAnyProjectStarted, isTrashCan;

    /**
     * Holders read these listeners when they are created, so a listener that is null here is never
     * attached to its control.
     */
    public AllProjectsAdapter(MainActivity activity, List<ProjectsModel> projects, View.OnClickListener onStartProject, View.OnClickListener onStopProject, boolean isAnyProjectStarted, View.OnClickListener onClick, View.OnClickListener onRestore, View.OnClickListener onDelete) {
        this.projects = projects;
        this.isAnyProjectStarted = isAnyProjectStarted;
        this.onStartProject = onStartProject;
        this.onStopProject = onStopProject;
        this.onClick = onClick;
        this.onRestore = onRestore;
        this.onDelete = onDelete;
        sqLiteManager = new SQLiteManager(activity);
    }

    @NonNull
    @Override
    public ProjectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_project, parent, false);
        return new ProjectViewHolder(view);
    }

    /**
     * Takes effect on the next bind, so callers refresh the adapter after changing it.
     */
    public void setAnyProjectStarted(boolean anyProjectStarted) {
        isAnyProjectStarted = anyProjectStarted;
    }

    public void setTrashCan(boolean trashCan) {
        isTrashCan = trashCan;
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectViewHolder holder, int i) {
        ProjectsModel model = projects.get(i);

        holder.projectTitle.setText(model.getTitle());

        // Two database queries run on every bind, repeated whenever a row is rebound by scrolling
        // or a refresh.
        DurationFormatModel hours = sqLiteManager.getProjectHours(model.getId());
        // Days fold into hours: 1 day, 3 hours and 15 minutes shows as "27 hour 15 minute". The
        // sum is integer arithmetic because it comes before the first string in the expression.
        holder.projectTotalHours.setText(hours.getDays() * 24 + hours.getHours() + " hour " + hours.getMinutes() + " minute");

        boolean isProjectStarted = sqLiteManager.isProjectStarted(model.getId());
        // Everything is hidden first because holders are reused. The branches below then show only
        // what the mode allows.
        holder.btnStart.setVisibility(View.GONE);
        holder.btnStop.setVisibility(View.GONE);
        holder.labelRestore.setVisibility(View.GONE);
        holder.labelDelete.setVisibility(View.GONE);

        if (isTrashCan) {
            holder.labelRestore.setVisibility(View.VISIBLE);
            holder.labelDelete.setVisibility(View.VISIBLE);
        } else if (isAnyProjectStarted) {
            if (isProjectStarted) {
                holder.btnStop.setVisibility(View.VISIBLE);
            }
        } else {
            holder.btnStart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Non-static so it can read the adapter's listener fields when wiring its controls.
     */
    class ProjectViewHolder extends RecyclerView.ViewHolder {

        private TextView projectTitle, projectTotalHours, labelRestore, labelDelete;
        private Button btnStart, btnStop;

        ProjectViewHolder(final View itemView) {
            super(itemView);
            projectTitle = itemView.findViewById(R.id.project_title);
            projectTotalHours = itemView.findViewById(R.id.project_total_hours);
            btnStart = itemView.findViewById(R.id.btnStart);
            btnStop = itemView.findViewById(R.id.btnStop);
            labelRestore = itemView.findViewById(R.id.labelRestore);
            labelDelete = itemView.findViewById(R.id.labelDelete);

            if (onStartProject != null) {
                btnStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the row view rather than the button, so the caller can look up
                        // the row's position.
                        onStartProject.onClick(itemView);
                    }
                });
            }

            if (btnStop != null) {
                btnStop.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onStopProject.onClick(itemView);
                    }
                });
            }

            if (onClick != null) {
                itemView.setOnClickListener(onClick);
            }

            if (onRestore != null) {
                labelRestore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRestore.onClick(itemView);
                    }
                });
            }

            if (onDelete != null) {
                labelDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDelete.onClick(itemView);
                    }
                });
            }
        }
    }
}
