/*
 * Opens each secondary screen for a stored project and checks that both the back key and the up
 * arrow start the expected parent screen and finish the screen being left. It also checks that
 * every screen, home included, holds an AdView.
 */
package com.ixdavia.app.hourmanager;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static Activity open(Class<? extends Activity> screen, int projectId) {
        // Every screen gets the project id extra, whether or not it reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("KEY_PROJECT_ID", projectId);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        return activity;
    }

    @Test
    public void everyScreensBackAndUpLeadWhereItsGoBackSays() {
        int id = TestData.project("Kept");
        // Each pair is the screen opened and the screen its back and up should start.
        Object[][] screens = {
                {AddProjectActivity.class, HomeActivity.class},
                {EditProjectActivity.class, ProjectDetailActivity.class},
                {ProjectDetailActivity.class, HomeActivity.class},
                {StatisticsActivity.class, HomeActivity.class},
                {TrashCanActivity.class, HomeActivity.class},
        };
        for (Object[] screen : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> from = (Class<? extends Activity>) screen[0];
            Activity back = open(from, id);
            back.onBackPressed();
            Activity up = open(from, id);
            up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
            for (Activity left : new Activity[]{back, up}) {
                Intent next = shadowOf(left).getNextStartedActivity();
                // The message names the screen whose navigation failed.
                assertEquals(from.getName(), ((Class<?>) screen[1]).getName(), next.getComponent().getClassName());
                assertTrue(left.isFinishing());
                // Only the detail screen is reached with a project, so the carried id is checked
                // only there.
                if (screen[1] == ProjectDetailActivity.class) {
                    assertEquals(id, next.getIntExtra("KEY_PROJECT_ID", 0));
                }
            }
        }

        HomeActivity home = HomeActivityTest.launch();
        assertTrue(home.findViewById(R.id.adView) instanceof AdView);
        // Back on the home screen is only required to finish it.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
