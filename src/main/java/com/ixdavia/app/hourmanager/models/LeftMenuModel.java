package com.ixdavia.app.hourmanager.models;

/**
 * One row of the side menu: a drawable resource id and its title.
 */
public class LeftMenuModel {
    private int image;
    private String title;

    public LeftMenuModel(int image, String title) {
        this.image = image;
        this.title = title;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
