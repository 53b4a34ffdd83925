/*
 * Runs level 2, the MasNumberGame, with a banner ad. onCreate prepares the layout, fonts and ad
 * request. The first window focus creates a MasNumberGame tied to this activity and starts it. The
 * activity's lifecycle methods forward pause, resume and destroy to the ad view. On finish, the
 * best completed level is saved under "countLevelsCompleted" in "Settings" and the dialog's OK
 * opens LetterGameActivity. On game over or back, LevelsActivity opens.
 */
package com.valretro.brainmemory.GameActivities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.valretro.brainmemory.Helpers.ActionBarHelper;
import com.valretro.brainmemory.Helpers.GlobalData;
import com.valretro.brainmemory.LogicGame.MasNumberGame;
import com.valretro.brainmemory.MenuActivities.LevelsActivity;
import com.valretro.brainmemory.R;

public class MasNumberGameActivity extends GameActivity {

    /**
     * A string used both in the dialog text and, through Integer.parseInt, in the saved count; any
     * non-digit value makes GameFinish throw.
     */
    private String Level = "2";
    /**
     * Refers to the activity from inside the anonymous click listener and from onBackPressed.
     */
    private MasNumberGameActivity This;
    private MasNumberGame MasNumberGame;
    private ActionBarHelper ActionBarHelper = new ActionBarHelper();
    private SharedPreferences.Editor Editor;
    /**
     * Loaded in onCreate; the null checks below guard the lifecycle calls.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBarHelper.hideActionBar(getWindow(), getActionBar());
        setContentView(R.layout.activity_mas_number_game);

        // Looked up before setTextsFont so its setTypeface calls have views to work on.
        level = findViewById(R.id.level);
        levelMessage = findViewById(R.id.levelMessage);

        setTextsFont();

        This = this;

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // The SDK is initialized on the line above, ahead of this load.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest;

        // The test flag decides whether the emulator is added as a test device before the request
        // is built.
        if (GlobalData.IsAdsForceTesting)
            adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        else
            adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Window focus can change many times, so LoadGame guards against restarting the game.
        LoadGame();
    }

    @Override
    public void onPause() {
        // Pause the ad first, then let the activity pause.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad view is resumed after the activity itself has resumed.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // Destroy the ad view before the activity's own teardown.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    private void setTextsFont(){
        Typeface TextFont = Typeface.createFromAsset(getAssets(), "comic_sans_ms_bold.ttf");

        level.setTypeface(TextFont);
        levelMessage.setTypeface(TextFont);
    }

    private void LoadGame(){
        // Creates and starts the game on the first call only.
        if (MasNumberGame == null) {
            MasNumberGame = new MasNumberGame(MasNumberGameActivity.this);
            StartGame();
        }
    }

    private void StartGame(){
        MasNumberGame.StartGame();
    }

    @Override
    public void GameOver() {
        Intent intent = new Intent(MasNumberGameActivity.this, LevelsActivity.class);
        startActivity(intent);
    }

    @Override
    public void GameFinish() {
        final SharedPreferences settings = getSharedPreferences("Settings",MODE_PRIVATE);
        Editor = settings.edit();

        // Saves whichever is larger, 2 or the stored count (0 by default): stored 0 becomes 2,
        // stored 4 stays 4.
        Editor.putInt("countLevelsCompleted", Integer.parseInt(Level) > settings.getInt("countLevelsCompleted", 0) ? Integer.parseInt(Level) : settings.getInt("countLevelsCompleted", 0));

        // Written synchronously before the dialog appears.
        Editor.commit();

        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(MasNumberGameActivity.this);
        dlgAlert.setMessage(getResources().getString(R.string.Congratulate) + "\r\n" + getResources().getString(R.string.Level) + " " + Level + " " + getResources().getString(R.string.SuccessfullyPassed));
        dlgAlert.setTitle(R.string.app_name);
        dlgAlert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // OK continues to level 3, LetterGameActivity.
                        Intent intent = new Intent(This, LetterGameActivity.class);
                        startActivity(intent);
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    @Override
    public void ShowMessage(String gameMessage) {
        // Shows the fixed level-2 heading; levelMessage joins the game's instruction with
        // gameMessage, separated by a space.
        level.setText(getResources().getString(R.string.Level2));
        levelMessage.setText(getResources().getString(R.string.MasNumberGameMessage) + " " + gameMessage);
    }

    @Override
    public void onBackPressed() {
        // Skips the default back handling and opens LevelsActivity.
        Intent intent = new Intent(This, LevelsActivity.class);
        startActivity(intent);
    }
}
