/*
 * Runs level 5, the MasSymbolGame. onCreate loads the layout, finds the shared text views and
 * gives them the bundled font. The first window focus then creates and starts a MasSymbolGame
 * bound to this activity. A finish saves the highest completed level in "Settings" and offers OK
 * to go to ColorShadeGameActivity. Game over or back returns to LevelsActivity.
 */
package com.valretro.brainmemory.GameActivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;

import com.valretro.brainmemory.Helpers.ActionBarHelper;
import com.valretro.brainmemory.LogicGame.MasSymbolGame;
import com.valretro.brainmemory.MenuActivities.LevelsActivity;
import com.valretro.brainmemory.R;

public class MasSymbolGameActivity extends GameActivity {

    /**
     * Parsed in GameFinish and shown in the dialog, so it must stay a plain integer string.
     */
    private String Level = "5";
    /**
     * Gives the anonymous listener and onBackPressed a handle on the activity itself.
     */
    private MasSymbolGameActivity This;
    private MasSymbolGame MasSymbolGame;
    private ActionBarHelper ActionBarHelper = new ActionBarHelper();
    private SharedPreferences.Editor Editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBarHelper.hideActionBar(getWindow(), getActionBar());
        setContentView(R.layout.activity_mas_symbol_game);

        // Found before setTextsFont, which styles both views.
        level = findViewById(R.id.level);
        levelMessage = findViewById(R.id.levelMessage);

        setTextsFont();

        This = this;

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Called on every focus gain or loss; LoadGame's null check keeps the game from being
        // created twice.
        LoadGame();
    }

    private void setTextsFont(){
        Typeface TextFont = Typeface.createFromAsset(getAssets(), "comic_sans_ms_bold.ttf");

        level.setTypeface(TextFont);
        levelMessage.setTypeface(TextFont);
    }

    private void LoadGame(){
        // Runs the game setup only while no game object exists yet.
        if (MasSymbolGame == null) {
            MasSymbolGame = new MasSymbolGame(MasSymbolGameActivity.this);
            StartGame();
        }
    }

    private void StartGame(){
        MasSymbolGame.StartGame();
    }

    @Override
    public void GameOver() {
        Intent intent = new Intent(MasSymbolGameActivity.this, LevelsActivity.class);
        startActivity(intent);
    }

    @Override
    public void GameFinish() {
        final SharedPreferences settings = getSharedPreferences("Settings",MODE_PRIVATE);
        Editor = settings.edit();

        // Stores the larger of 5 and the saved count (0 if absent): saved 4 becomes 5, saved 6
        // stays 6.
        Editor.putInt("countLevelsCompleted", Integer.parseInt(Level) > settings.getInt("countLevelsCompleted", 0) ? Integer.parseInt(Level) : settings.getInt("countLevelsCompleted", 0));

        // commit finishes the write before the dialog is shown.
        Editor.commit();

        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(MasSymbolGameActivity.this);
        dlgAlert.setMessage(getResources().getString(R.string.Congratulate) + "\r\n" + getResources().getString(R.string.Level) + " " + Level + " " + getResources().getString(R.string.SuccessfullyPassed));
        dlgAlert.setTitle(R.string.app_name);
        dlgAlert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // OK leads to level 6, ColorShadeGameActivity.
                        Intent intent = new Intent(This, ColorShadeGameActivity.class);
                        startActivity(intent);
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    @Override
    public void ShowMessage(String gameMessage) {
        level.setText(getResources().getString(R.string.Level5));
        // Fixed level-5 heading; the message is the game's instruction followed by gameMessage.
        levelMessage.setText(getResources().getString(R.string.MasSymbolGameMessage) + " " + gameMessage);
    }

    @Override
    public void onBackPressed() {
        // Back does not finish this screen: super is not called and LevelsActivity is started.
        Intent intent = new Intent(This, LevelsActivity.class);
        startActivity(intent);
    }
}
