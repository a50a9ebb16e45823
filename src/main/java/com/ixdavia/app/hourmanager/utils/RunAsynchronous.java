/*
 * Runs one Runnable on a background thread behind a loading dialog. The dialog is shown on the UI
 * thread before the work starts, and the work runs in doInBackground. The callback then runs on
 * the UI thread, and the dialog is dismissed after it. Either runnable may be null and is then
 * skipped.
 */
package com.ixdavia.app.hourmanager.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.ixdavia.app.hourmanager.custom.CustomLoadingDialog;

public class RunAsynchronous extends AsyncTask<Void, Void, Void> {
    private Runnable methodToRun;
    private Runnable callBack;
    private Context context;
    private CustomLoadingDialog customLoadingDialog;

    public RunAsynchronous(Runnable runnable, Runnable callBack, Context context) {
        this.methodToRun = runnable;
        this.callBack = callBack;
        this.context = context;
        customLoadingDialog = new CustomLoadingDialog(context);
    }

    @Override
    public void onPreExecute() {
        customLoadingDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (methodToRun != null) methodToRun.run();

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        // The callback runs before dismiss, so any UI it updates changes while the dialog is still
        // on screen.
        if (callBack != null) callBack.run();

        customLoadingDialog.dismiss();
    }
}
