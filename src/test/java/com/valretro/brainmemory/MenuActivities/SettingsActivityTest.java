/*
 * Checks that the settings screen shows, and writes back, the "Settings" preferences for
 * complexity and start ball count.
 */
package com.valretro.brainmemory.MenuActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valretro.brainmemory.MainActivity;
import com.valretro.brainmemory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void showsAndStoresComplexityAndStartCountBall() {
        // Built before anything is stored, so the label shows the default of 3 balls.
        SettingsActivity fresh = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("3", ((TextView) fresh.findViewById(R.id.startCountBallValue)).getText().toString());

        SharedPreferences settings = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // Stored before the second screen is built, since it reads the values when created.
        settings.edit().putInt("complexity", 4000).putInt("startCountBall", 4).commit();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        TextView startCountBallValue = activity.findViewById(R.id.startCountBallValue);
        SeekBar slider = activity.findViewById(R.id.startCountBallSlider);
        // Complexity 4000 checks the low button.
        assertTrue(((RadioButton) activity.findViewById(R.id.lowButton)).isChecked());
        // The slider counts from 3 balls, so 4 balls is progress 1.
        assertEquals(1, slider.getProgress());
        assertEquals("4", startCountBallValue.getText().toString());

        // Clicking high stores 2000 at once.
        activity.findViewById(R.id.highButton).performClick();
        assertEquals(2000, settings.getInt("complexity", 0));

        // setProgress fires the change listener: progress 2 stores 3 + 2 = 5 balls and updates the
        // label.
        slider.setProgress(2);
        assertEquals(5, settings.getInt("startCountBall", 0));
        assertEquals("5", startCountBallValue.getText().toString());

        // Back starts the main menu.
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
