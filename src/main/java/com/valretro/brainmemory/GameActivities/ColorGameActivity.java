/*
 * Runs level 7, the color game. onCreate sets up the layout and fonts, and the first window focus
 * creates and starts a ColorGame tied to this activity. The GameOver, GameFinish and ShowMessage
 * callbacks then react to how the game goes. On a win it saves the highest completed level in the
 * "Settings" preferences and shows a dialog whose OK opens MainActivity. Losing or pressing back
 * opens LevelsActivity instead.
 */
package com.valretro.brainmemory.GameActivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;

import com.valretro.brainmemory.Helpers.ActionBarHelper;
import com.valretro.brainmemory.LogicGame.ColorGame;
import com.valretro.brainmemory.MainActivity;
import com.valretro.brainmemory.MenuActivities.LevelsActivity;
import com.valretro.brainmemory.R;

public class ColorGameActivity extends GameActivity {

    /**
     * Held as a string so it can be joined straight into the dialog text; GameFinish runs it
     * through Integer.parseInt, so it must stay a plain integer or finishing throws
     * NumberFormatException.
     */
    private String Level = "7";
    /**
     * Assigned in onCreate and used by the dialog listener and onBackPressed, because inside the
     * anonymous listener "this" refers to the listener rather than the activity.
     */
    private ColorGameActivity This;
    private ColorGame ColorGame;
    private ActionBarHelper ActionBarHelper = new ActionBarHelper();
    private SharedPreferences.Editor Editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBarHelper.hideActionBar(getWindow(), getActionBar());
        setContentView(R.layout.activity_color_game);

        // These fill the base-class fields and must be looked up before setTextsFont, which calls
        // setTypeface on them.
        level = findViewById(R.id.level);
        levelMessage = findViewById(R.id.levelMessage);

        setTextsFont();

        This = this;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // This callback runs on every focus gain and loss, not only the first, so LoadGame's null
        // check is what keeps a single ColorGame per activity instance.
        LoadGame();
    }

    private void setTextsFont(){
        Typeface TextFont = Typeface.createFromAsset(getAssets(), "comic_sans_ms_bold.ttf");

        level.setTypeface(TextFont);
        levelMessage.setTypeface(TextFont);
    }

    private void LoadGame(){
        // Only the first call builds and starts the game; later focus changes find ColorGame set
        // and do nothing.
        if (ColorGame == null) {
            ColorGame = new ColorGame(ColorGameActivity.this);
            StartGame();
        }
    }

    private void StartGame(){
        ColorGame.StartGame();
    }

    @Override
    public void GameOver() {
        Intent intent = new Intent(ColorGameActivity.this, LevelsActivity.class);
        startActivity(intent);
    }

    @Override
    public void GameFinish() {
        final SharedPreferences settings = getSharedPreferences("Settings",MODE_PRIVATE);
        Editor = settings.edit();

        // Saves the larger of this level and the stored count, with 0 when the key is absent:
        // stored 3 becomes 7, stored 7 stays 7, so replaying never lowers progress.
        Editor.putInt("countLevelsCompleted", Integer.parseInt(Level) > settings.getInt("countLevelsCompleted", 0) ? Integer.parseInt(Level) : settings.getInt("countLevelsCompleted", 0));

        // commit writes synchronously, so the new count is on disk before the dialog is shown.
        Editor.commit();

        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(ColorGameActivity.this);
        // Besides the usual congratulation line, this message adds the GameCompleted text.
        dlgAlert.setMessage(getResources().getString(R.string.Congratulate) + "\r\n" + getResources().getString(R.string.Level) + " " + Level + " " + getResources().getString(R.string.SuccessfullyPassed) + "\r\n" + getResources().getString(R.string.GameCompleted));
        dlgAlert.setTitle(R.string.app_name);
        dlgAlert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // OK leads to MainActivity rather than another level screen.
                        Intent intent = new Intent(This, MainActivity.class);
                        startActivity(intent);
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    @Override
    public void ShowMessage(String gameMessage) {
        // The heading is always the fixed level-7 title; only levelMessage carries the game's
        // text, appended after the color-game instruction.
        level.setText(getResources().getString(R.string.Level7));
        levelMessage.setText(getResources().getString(R.string.ColorGameMessage) + " " + gameMessage);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not simply finish this screen; it starts
        // LevelsActivity.
        Intent intent = new Intent(This, LevelsActivity.class);
        startActivity(intent);
    }
}
