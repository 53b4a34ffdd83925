/*
 * Runs level 1, the NumberGame, with a banner ad. onCreate sets up the layout, fonts and ad
 * loading. The first window focus creates a NumberGame bound to this activity and starts it. The
 * ad view is paused, resumed and destroyed along with the activity. Finishing saves the best
 * completed level in "Settings" and the dialog's OK opens MasNumberGameActivity, while game over
 * or back opens LevelsActivity.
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
import com.valretro.brainmemory.LogicGame.NumberGame;
import com.valretro.brainmemory.MenuActivities.LevelsActivity;
import com.valretro.brainmemory.R;

public class NumberGameActivity extends GameActivity {

    /**
     * Both parsed as an integer for the saved count and printed in the dialog, so it must contain
     * digits only.
     */
    private String Level = "1";
    /**
     * Stands for the activity inside the anonymous click listener, where "this" means the
     * listener.
     */
    private NumberGameActivity This;
    private NumberGame NumberGame;
    private ActionBarHelper ActionBarHelper = new ActionBarHelper();
    private SharedPreferences.Editor Editor;
    /**
     * Set in onCreate and passed through the pause, resume and destroy steps below.
     */
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBarHelper.hideActionBar(getWindow(), getActionBar());
        setContentView(R.layout.activity_number_game);

        // These must be assigned before setTextsFont applies the typeface.
        level = findViewById(R.id.level);
        levelMessage = findViewById(R.id.levelMessage);

        setTextsFont();

        This = this;

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // Loaded after the SDK initialize call just above.
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest;

        // The test flag picks a request that registers the emulator as a test device; otherwise
        // the request is plain.
        if (GlobalData.IsAdsForceTesting)
            adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        else
            adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, so LoadGame only acts the first time.
        LoadGame();
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own onPause.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumed only after super.onResume has run.
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad is destroyed before super.onDestroy.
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
        // Builds and starts the game once; later calls see a non-null NumberGame and return.
        if (NumberGame == null) {
            NumberGame = new NumberGame(NumberGameActivity.this);
            StartGame();
        }
    }

    private void StartGame(){
        NumberGame.StartGame();
    }

    @Override
    public void GameOver() {
        Intent intent = new Intent(NumberGameActivity.this, LevelsActivity.class);
        startActivity(intent);
    }

    @Override
    public void GameFinish() {
        final SharedPreferences settings = getSharedPreferences("Settings",MODE_PRIVATE);
        Editor = settings.edit();

        // Saves the larger of 1 and the stored count, with 0 when unset: stored 0 becomes 1,
        // stored 3 stays 3; commit then writes it synchronously.
        Editor.putInt("countLevelsCompleted", Integer.parseInt(Level) > settings.getInt("countLevelsCompleted", 0) ? Integer.parseInt(Level) : settings.getInt("countLevelsCompleted", 0));
        Editor.commit();

        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(NumberGameActivity.this);
        dlgAlert.setMessage(getResources().getString(R.string.Congratulate) + "\r\n" + getResources().getString(R.string.Level) + " " + Level + " " + getResources().getString(R.string.SuccessfullyPassed));
        dlgAlert.setTitle(R.string.app_name);
        dlgAlert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // OK moves on to level 2, MasNumberGameActivity.
                        Intent intent = new Intent(This, MasNumberGameActivity.class);
                        startActivity(intent);
                    }
                });
        dlgAlert.setCancelable(true);
        dlgAlert.create().show();
    }

    /**
     * The body is empty, so on this screen the callback changes neither level nor levelMessage.
     */
    @Override
    public void ShowMessage(String gameMessage) {

    }

    @Override
    public void onBackPressed() {
        // Does not call super; back starts LevelsActivity instead of closing this screen.
        Intent intent = new Intent(This, LevelsActivity.class);
        startActivity(intent);
    }
}
