/*
 * Checks which level buttons are enabled for the stored progress, and where a level button and
 * back lead.
 */
package com.valretro.brainmemory.MenuActivities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.valretro.brainmemory.GameActivities.NumberGameActivity;
import com.valretro.brainmemory.MainActivity;
import com.valretro.brainmemory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LevelsActivityTest {

    @Test
    public void opensLevelsUpToTheNextOneAndStartsTheirGames() {
        // Two completed levels enable levels 1 to 3, one past the progress.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", Context.MODE_PRIVATE)
                .edit().putInt("countLevelsCompleted", 2).commit();
        LevelsActivity levels = Robolectric.buildActivity(LevelsActivity.class).setup().get();

        int[] buttons = {R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level5, R.id.level6, R.id.level7};
        for (int i = 0; i < buttons.length; i++) {
            // i < 3 is the expected state: the first three buttons on, the rest off.
            assertEquals("level " + (i + 1), i < 3, levels.findViewById(buttons[i]).isEnabled());
        }

        // Level 1's button starts the number game.
        levels.findViewById(R.id.level1).performClick();
        assertEquals(NumberGameActivity.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());

        // Back starts a new main menu.
        levels.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
    }
}
