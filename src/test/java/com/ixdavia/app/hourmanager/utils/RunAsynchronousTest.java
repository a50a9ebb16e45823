/*
 * Checks RunAsynchronous: the task runs on a thread other than the main one while a dialog is
 * showing, and afterwards the callback runs and the dialog is dismissed.
 */
package com.ixdavia.app.hourmanager.utils;

import android.app.Dialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RunAsynchronousTest {

    @Test
    public void runsTheTaskOffTheMainThreadBehindTheDialogThenTheCallback() throws Exception {
        // Records the order in which the two runnables ran.
        final List<String> ran = new ArrayList<>();
        // A one-element array lets the anonymous runnable hand its thread back, since it can only
        // capture final locals.
        final Thread[] taskThread = new Thread[1];
        RunAsynchronous task = new RunAsynchronous(new Runnable() {
            @Override
            public void run() {
                taskThread[0] = Thread.currentThread();
                ran.add("task");
            }
        }, new Runnable() {
            @Override
            public void run() {
                ran.add("callback");
            }
        }, Robolectric.setupActivity(android.app.Activity.class));

        task.execute();
        // The dialog must already be showing right after execute, before the task has finished.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The test relies on get waiting for the task, then on idling the main looper to run the
        // callback and the dismissal.
        task.get();
        shadowOf(getMainLooper()).idle();

        assertNotSame(Looper.getMainLooper().getThread(), taskThread[0]);
        assertEquals(2, ran.size());
        // The callback must come second, after the task.
        assertEquals("callback", ran.get(1));
        assertFalse(dialog.isShowing());
    }
}
