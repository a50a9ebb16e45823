/*
 * Wraps one private SharedPreferences file and reads and writes boolean flags under fixed keys.
 * Each write goes through apply(), so a read made right after it sees the new value in memory
 * while the disk write may still be pending.
 */
package com.ixdavia.app.hourmanager.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferenceManager {
    // Shared Preferences file name and keys
    private static final String PREF_NAME = "intro-slider-welcome";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String KEY_INSTABUG_INVOCATION = "KEY_INSTABUG_INVOCATION";
    private static final String KEY_IS_DUMMY_DATA_ADDED = "KEY_IS_DUMMY_DATA_ADDED";
    private static final String KEY_WORKING_DAY_NOTIFICATION = "KEY_WORKING_DAY_NOTIFICATION";
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    Context context;
    // Shared Preferences
    SharedPreferences pref;

    // Constructor
    public MyPreferenceManager(Context _context) {
        this.context = _context;
        pref = this.context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        pref.edit().putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime).apply();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true, so a fresh install reports a first launch until
        // setFirstTimeLaunch(false) is called; removeFirstTimeLaunch brings back that default.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void removeFirstTimeLaunch() {
        pref.edit().remove(IS_FIRST_TIME_LAUNCH).apply();
    }

    public boolean isInstabugInvocation() {
        return pref.getBoolean(KEY_INSTABUG_INVOCATION, false);
    }

    public void setKEY_IS_DUMMY_DATA_ADDED(boolean isListAdded) {
        pref.edit().putBoolean(KEY_IS_DUMMY_DATA_ADDED, isListAdded).apply();
    }

    /**
     * Checks only that the key exists, not its stored value, so after
     * setKEY_IS_DUMMY_DATA_ADDED(false) this still returns true.
     */
    public boolean isDummyDataAdded() {
        return pref.contains(KEY_IS_DUMMY_DATA_ADDED);
    }

    public void setWorkingDayNotification(boolean b) {
        pref.edit().putBoolean(KEY_WORKING_DAY_NOTIFICATION, b).apply();
    }

    public boolean getWorkingDayNotification() {
        // Defaults to true, so notifications count as on until turned off.
        return pref.getBoolean(KEY_WORKING_DAY_NOTIFICATION, true);
    }

    /**
     * Lets callers tell an explicit user choice apart from the true default returned by
     * getWorkingDayNotification.
     */
    public boolean isSetWorkingDayNotification() {
        return pref.contains(KEY_WORKING_DAY_NOTIFICATION);
    }
}
