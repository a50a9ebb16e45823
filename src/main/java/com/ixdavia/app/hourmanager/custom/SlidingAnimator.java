package com.ixdavia.app.hourmanager.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item animator of the project list: added rows slide in from the left; the other changes animate
 * as by default.
 */
public class SlidingAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        endAnimation(holder);
        view.setTranslationX(-view.getResources().getDisplayMetrics().widthPixels);
        view.animate().translationX(0).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                dispatchAddStarting(holder);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                view.setTranslationX(0);
                dispatchAddFinished(holder);
            }
        }).start();
        // The slide is already running, so there is nothing left for runPendingAnimations.
        return false;
    }
}
