/*
 * Enumerates ProjectDetail and TasksTab as plain constants with no attached data.
 */
package com.ixdavia.app.hourmanager.enums;

public enum ParentActivity {
    ProjectDetail,
    TasksTab
}
