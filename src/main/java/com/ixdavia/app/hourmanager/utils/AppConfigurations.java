/*
 * Supplies the database file name used by other classes and, for each instance, a public
 * preference manager built from the given context.
 */
package com.ixdavia.app.hourmanager.utils;

import android.content.Context;

public class AppConfigurations {
    public static final String DB_NAME = "hour_manager.db";
    private Context context;
    public MyPreferenceManager myPreferenceManager;

    public AppConfigurations(Context context) {
        this.context = context;
        myPreferenceManager = new MyPreferenceManager(context);
    }
}
