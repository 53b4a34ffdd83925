/*
 * Runs level 3, the letter game, and shows a banner ad. onCreate sets up the layout, fonts and ad
 * loading. The first window focus builds a LetterGame bound to this activity and starts it. The ad
 * view is paused, resumed and destroyed in step with the activity lifecycle. Finishing saves the
 * best completed level in "Settings" and offers OK to open WordGameActivity, while a loss or the
 * back key goes to LevelsActivity.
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
import com.valretro.brainmemory.LogicGame.LetterGame;
import com.valretro.brainmemory.MenuActivities.LevelsActivity;
import com.valretro.brainmemory.R;

public class LetterGameActivity extends GameActivity {

    /**
     * Must stay numeric: GameFinish parses it with Integer.parseInt and also prints it in the
     * dialog.
     */
    private String Level = "3";
    /**
     * Used where "this" would mean something else, as in the anonymous dialog listener.
     */
    private LetterGameActivity This;
    private LetterGame LetterGame;
    private ActionBarHelper ActionBarHelper = new ActionBarHelper();
    private SharedPreferences.Editor Editor;
    /**
     * Set in onCreate; the lifecycle methods below forward pause, resume and destroy to it.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBarHelper.hideActionBar(getWindow(), getActionBar());
        setContentView(R.layout.activity_letter_game);

        // Must be found before setTextsFont, which applies the typeface to both views.
        level = findViewById(R.id.level);
        levelMessage = findViewById(R.id.levelMessage);

        setTextsFont();

        This = this;

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // The ads SDK is initialized just above, before the request is built and loaded here.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest;

        // When GlobalData.IsAdsForceTesting is true, the emulator is registered as a test device;
        // otherwise a plain request is built.
        if (GlobalData.IsAdsForceTesting)
            adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        else
            adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Runs on each focus change in either direction, so LoadGame has to ignore every call
        // after the first.
        LoadGame();
    }

    @Override
    public void onPause() {
        // The view is paused before super.onPause so it stops while the activity is still fully
        // active.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The ad resumes only after super.onResume has brought the activity back.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is released before super.onDestroy tears the activity down.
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
        // A non-null LetterGame means the game already started, so later focus events do nothing.
        if (LetterGame == null) {
            LetterGame = new LetterGame(LetterGameActivity.this);
            StartGame();
        }
    }

    private void StartGame(){
        LetterGame.StartGame();
    }

    @Override
    public void GameOver() {
        Intent intent = new Intent(LetterGameActivity.this, LevelsActivity.class);
        startActivity(intent);
    }

    @Override
    public void GameFinish() {
        final SharedPreferences settings = getSharedPreferences("Settings",MODE_PRIVATE);
        Editor = settings.edit();

        // Keeps the higher of 3 and the saved count (0 when unset): saved 1 becomes 3, saved 5
        // stays 5.
        Editor.putInt("countLevelsCompleted", Integer.parseInt(Level) > settings.getInt("countLevelsCompleted", 0) ? Integer.parseInt(Level) : settings.getInt("countLevelsCompleted", 0));

        // commit blocks until the preference is written, so progress is saved before the dialog
        // opens.
        Editor.commit();

        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(LetterGameActivity.this);
        dlgAlert.setMessage(getResources().getString(R.string.Congratulate) + "\r\n" + getResources().getString(R.string.Level) + " " + Level + " " + getResources().getString(R.string.SuccessfullyPassed));
        dlgAlert.setTitle(R.string.app_name);
        dlgAlert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // OK moves on to WordGameActivity.
                        Intent intent = new Intent(This, WordGameActivity.class);
                        startActivity(intent);
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    @Override
    public void ShowMessage(String gameMessage) {
        level.setText(getResources().getString(R.string.Level3));
        // The game's text is appended, after a space, to the fixed letter-game instruction.
        levelMessage.setText(getResources().getString(R.string.LetterGameMessage) + " " + gameMessage);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is skipped, so back opens LevelsActivity instead of closing this
        // screen.
        Intent intent = new Intent(This, LevelsActivity.class);
        startActivity(intent);
    }
}
