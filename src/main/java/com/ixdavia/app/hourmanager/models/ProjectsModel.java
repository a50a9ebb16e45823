package com.ixdavia.app.hourmanager.models;

/**
 * One row of the projects table. is_trash is 1 for a project in the trash, 0 otherwise.
 */
public class ProjectsModel {
    private int id;
    private String title;
    private String created_at;
    private int is_trash;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIs_trash(int is_trash) {
        this.is_trash = is_trash;
    }
}
