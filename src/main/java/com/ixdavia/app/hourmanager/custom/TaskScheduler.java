package com.ixdavia.app.hourmanager.custom;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Runs a task on the main thread now and then once every period, at a fixed rate, so the task may
 * touch views, until cancel is called.
 */
public class TaskScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void scheduleAtFixedRate(final Runnable task, final long periodMs) {
        handler.post(new Runnable() {
            private long nextRun = SystemClock.uptimeMillis();

            @Override
            public void run() {
                task.run();
                // Each run is timed from the first, so a late run does not push the later ones.
                nextRun += periodMs;
                handler.postAtTime(this, nextRun);
            }
        });
    }

    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }
}
