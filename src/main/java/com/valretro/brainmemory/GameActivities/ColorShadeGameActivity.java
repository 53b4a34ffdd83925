/*
 * Runs level 6, the color-shade game. onCreate loads the layout, finds the two shared text views
 * and sets their font. The first window focus then creates and starts a ColorShadeGame bound to
 * this activity, which reports back through GameOver, GameFinish and ShowMessage. A finish records
 * progress in the "Settings" preferences and offers OK to move on to ColorGameActivity. A loss or
 * the back key opens LevelsActivity.
 */
package com.valretro.brainmemory.GameActivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;

import com.valretro.brainmemory.Helpers.ActionBarHelper;
import com.valretro.brainmemory.LogicGame.ColorShadeGame;
import com.valretro.brainmemory.MenuActivities.LevelsActivity;
import com.valretro.brainmemory.R;

public class ColorShadeGameActivity extends GameActivity {

    /**
     * Parsed with Integer.parseInt in GameFinish and also shown in the dialog text, so it must
     * hold digits only.
     */
    private String Level = "6";
    /**
     * Lets the click listener and onBackPressed name the activity; inside the anonymous class
     * "this" is the listener.
     */
    private ColorShadeGameActivity This;
    private ColorShadeGame ColorShadeGame;
    private ActionBarHelper ActionBarHelper = new ActionBarHelper();
    private SharedPreferences.Editor Editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBarHelper.hideActionBar(getWindow(), getActionBar());
        setContentView(R.layout.activity_color_shade_game);

        // The views must be found before setTextsFont runs, since it sets their typeface directly.
        level = findViewById(R.id.level);
        levelMessage = findViewById(R.id.levelMessage);

        setTextsFont();

        This = this;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Window focus changes repeatedly (dialogs, leaving the app), so LoadGame is guarded to
        // create the game just once.
        LoadGame();
    }

    private void setTextsFont(){
        Typeface TextFont = Typeface.createFromAsset(getAssets(), "comic_sans_ms_bold.ttf");

        level.setTypeface(TextFont);
        levelMessage.setTypeface(TextFont);
    }

    private void LoadGame(){
        // A null field means no game yet; once set, repeated focus events leave the running game
        // alone.
        if (ColorShadeGame == null) {
            ColorShadeGame = new ColorShadeGame(ColorShadeGameActivity.this);
            StartGame();
        }
    }

    private void StartGame(){
        ColorShadeGame.StartGame();
    }

    @Override
    public void GameOver() {
        Intent intent = new Intent(ColorShadeGameActivity.this, LevelsActivity.class);
        startActivity(intent);
    }

    @Override
    public void GameFinish() {
        final SharedPreferences settings = getSharedPreferences("Settings",MODE_PRIVATE);
        Editor = settings.edit();

        // Keeps the maximum of 6 and the stored count (0 if missing): stored 2 becomes 6, stored 7
        // stays 7.
        Editor.putInt("countLevelsCompleted", Integer.parseInt(Level) > settings.getInt("countLevelsCompleted", 0) ? Integer.parseInt(Level) : settings.getInt("countLevelsCompleted", 0));

        // Synchronous write, finished before the dialog is built.
        Editor.commit();

        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(ColorShadeGameActivity.this);
        dlgAlert.setMessage(getResources().getString(R.string.Congratulate) + "\r\n" + getResources().getString(R.string.Level) + " " + Level + " " + getResources().getString(R.string.SuccessfullyPassed));
        dlgAlert.setTitle(R.string.app_name);
        dlgAlert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // OK continues to ColorGameActivity, the next game in the chain.
                        Intent intent = new Intent(This, ColorGameActivity.class);
                        startActivity(intent);
                    }
                });
        // Being cancelable, the dialog can be dismissed without OK, leaving the player on this
        // screen.
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    @Override
    public void ShowMessage(String gameMessage) {
        level.setText(getResources().getString(R.string.Level6));
        // gameMessage is not used here; the text is only the fixed color-shade instruction.
        levelMessage.setText(getResources().getString(R.string.ColorShadeGameMessage));
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a jump to LevelsActivity; super is not called.
        Intent intent = new Intent(This, LevelsActivity.class);
        startActivity(intent);
    }
}
