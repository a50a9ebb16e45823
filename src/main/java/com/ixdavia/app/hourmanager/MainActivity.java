package com.ixdavia.app.hourmanager;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import com.ixdavia.app.hourmanager.utils.AdMobManager;

/**
 * Base of every screen: shows the action bar's up arrow and hands the screen's ad view to
 * AdMobManager.
 */
public class MainActivity extends AppCompatActivity {

    public void enableBackButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    // Called after setContentView, so the layout's adView can be found.
    public void loadAds() {
        new AdMobManager(this).loadAds(findViewById(R.id.adView));
    }
}
