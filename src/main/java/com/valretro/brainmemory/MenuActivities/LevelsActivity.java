/*
 * Builds the level menu from two parallel arrays: button i is enabled when i + 1 is at most one
 * past the stored count of completed levels, and clicking it starts LevelGames[i]. The count comes
 * from the "Settings" preferences and is 0 when absent, so a fresh install enables level 1 only;
 * with 2 completed, levels 1 to 3 are enabled. Back starts the main menu without calling super, so
 * this screen is not finished.
 */
package com.valretro.brainmemory.MenuActivities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.valretro.brainmemory.GameActivities.ColorGameActivity;
import com.valretro.brainmemory.GameActivities.ColorShadeGameActivity;
import com.valretro.brainmemory.GameActivities.LetterGameActivity;
import com.valretro.brainmemory.GameActivities.MasNumberGameActivity;
import com.valretro.brainmemory.GameActivities.MasSymbolGameActivity;
import com.valretro.brainmemory.GameActivities.NumberGameActivity;
import com.valretro.brainmemory.GameActivities.WordGameActivity;
import com.valretro.brainmemory.Helpers.ActionBarHelper;
import com.valretro.brainmemory.MainActivity;
import com.valretro.brainmemory.R;

// Список уровней: кнопка i открывает игру уровня i + 1.
public class LevelsActivity extends AppCompatActivity {
    ActionBarHelper ActionBarHelper = new ActionBarHelper();

    /**
     * Same length and order as LevelGames, since the loop indexes both by i.
     */
    private static final int[] LevelButtons = {
            R.id.level1, R.id.level2, R.id.level3, R.id.level4, R.id.level5, R.id.level6, R.id.level7
    };
    private static final Class<?>[] LevelGames = {
            NumberGameActivity.class, MasNumberGameActivity.class, LetterGameActivity.class,
            WordGameActivity.class, MasSymbolGameActivity.class, ColorShadeGameActivity.class,
            ColorGameActivity.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBarHelper.hideActionBar(getWindow(), getActionBar());
        setContentView(R.layout.activity_levels);

        int countLevelsCompleted = getSharedPreferences("Settings", MODE_PRIVATE).getInt("countLevelsCompleted", 0);

        for (int i = 0; i < LevelButtons.length; i++) {
            // Copied to a final local so each anonymous listener captures its own game class.
            final Class<?> game = LevelGames[i];
            Button levelButton = findViewById(LevelButtons[i]);

            // A level opens once the level before it is completed.
            levelButton.setEnabled(i + 1 <= countLevelsCompleted + 1);
            levelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(LevelsActivity.this, game);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never finishes this activity; it opens a new main menu
        // instead.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
