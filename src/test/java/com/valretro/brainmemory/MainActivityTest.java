/*
 * Launches the app as the home screen would, then checks the settings stored on first start and
 * the screens the menu buttons open.
 */
package com.valretro.brainmemory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valretro.brainmemory.MenuActivities.LevelsActivity;
import com.valretro.brainmemory.MenuActivities.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the manifest's launcher activity, as a device's home screen does. */
    @Test
    public void launcherStoresDefaultSettingsAndOpensLevelsAndSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher activity from the manifest; if there is none it gives null, and
        // the next line fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(MainActivity.class, main.getClass());

        SharedPreferences settings = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // -1 as the fallback makes a missing key fail rather than pass as 0.
        assertEquals(3000, settings.getInt("complexity", -1));
        assertEquals(3, settings.getInt("startCountBall", -1));
        assertEquals(0, settings.getInt("countLevelsCompleted", -1));
        // countLoaded is 1 after this first launch.
        assertEquals(1, settings.getInt("countLoaded", -1));

        main.findViewById(R.id.levelsButton).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next check sees only the
        // settings start.
        assertEquals(LevelsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.settingsButton).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
