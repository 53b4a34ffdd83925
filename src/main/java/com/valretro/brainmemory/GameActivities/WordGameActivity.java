/*
 * Runs the level-four word memory screen by pairing this layout with a WordGame logic object.
 * onCreate hides the action bar, sets fonts on the inherited level and levelMessage views and
 * loads a banner ad. The game itself is built and started on the first window focus change.
 * WordGame reports back through ShowMessage, GameFinish and GameOver, which update the two text
 * views, record progress in the "Settings" preferences or navigate away. Finishing leads to
 * MasSymbolGameActivity, while game over and the back key both return to LevelsActivity.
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
import com.valretro.brainmemory.LogicGame.WordGame;
import com.valretro.brainmemory.MenuActivities.LevelsActivity;
import com.valretro.brainmemory.R;

// Игра "Запомнить слова".
//
public class WordGameActivity extends GameActivity{

    /**
     * Level number kept as text: it is shown in the finish dialog and parsed to an int when
     * progress is saved.
     */
    private String Level = "4"; // Уровень псохождения.
    private WordGame WordGame; // Логика игры.
    private ActionBarHelper ActionBarHelper = new ActionBarHelper(); // Вспомогательный класс (скрытие ActionBar).
    /**
     * Reference to the activity for use inside the anonymous dialog listener, where this means the
     * listener instead.
     */
    private WordGameActivity This;
    private SharedPreferences.Editor Editor; // Редактирование сохраненных настроек приложения.
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBarHelper.hideActionBar(getWindow(), getActionBar()); // Скрытие ActionBar.
        setContentView(R.layout.activity_word_game);

        // Получаем текстовые поля.
        level = findViewById(R.id.level);
        levelMessage = findViewById(R.id.levelMessage);

        // Устанавливаем шрифты элементам.
        setTextsFont();

        This = this;

        // Рекламное объявление.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest;
        // When the flag is set, the emulator is registered as a test device so it receives test
        // ads.
        if(GlobalData.IsAdsForceTesting){
            adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .build();
        }
        else
        { adRequest = new AdRequest.Builder().build(); }
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Called on every focus gain and loss, including after the finish dialog closes, so
        // LoadGame has to guard against starting twice.
        LoadGame();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    private void setTextsFont() { // Устанавливаем шрифты.
        Typeface textFont = Typeface.createFromAsset(getAssets(),"comic_sans_ms_bold.ttf");

        level.setTypeface(textFont);
        levelMessage.setTypeface(textFont);
    }

    private void LoadGame(){  // Загрузка игры.

        // The null check makes this run once per activity instance, so later focus changes do not
        // restart the game.
        if (WordGame == null) {
            WordGame = new WordGame(this);
            StartGame();
        }
    }

    private void StartGame(){
        WordGame.StartGame();
    }

    @Override
    public void GameOver(){
        Intent intent = new Intent(this, LevelsActivity.class);
        startActivity(intent);
    }

    @Override
    public void GameFinish(){

        // Запишем в сохраненные настройки информацию о том, что уровень пройден.
        SharedPreferences settings = getSharedPreferences("Settings", MODE_PRIVATE);
        Editor = settings.edit();
        // Stores the larger of this level and the saved count, so replaying an earlier level never
        // lowers progress: with Level 4 and a saved 6 the value stays 6, and with a saved 2 it
        // becomes 4.
        Editor.putInt("countLevelsCompleted", (Integer.parseInt(Level) > settings.getInt("countLevelsCompleted", 0))
                ? Integer.parseInt(Level)
                : settings.getInt("countLevelsCompleted", 0));

        // commit writes synchronously, before the dialog appears.
        Editor.commit(); // Сохраним значения.

        // Показать поздравление с пройденным уровнем.
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);

        dlgAlert.setMessage(getResources().getString(R.string.Congratulate) + "\r\n" + getResources().getString(R.string.Level) + " " + Level + " " + getResources().getString(R.string.SuccessfullyPassed));
        dlgAlert.setTitle(R.string.app_name);

        dlgAlert.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        Intent intent = new Intent(This, MasSymbolGameActivity.class);
                        startActivity(intent);
                    }
                });

        // Cancelling the dialog only closes it and leaves this screen open; only OK moves on.
        dlgAlert.setCancelable(true);

        dlgAlert.create().show();
    }

    @Override
    public void ShowMessage(String message) {  // Вывести сообщение.
        // The header always shows the level-four title, and the text from the logic is appended
        // after the game prompt.
        level.setText(getResources().getString(R.string.Level4));
        levelMessage.setText(getResources().getString(R.string.WordGameMessage) + " " + message);
    }

    @Override
    public void onBackPressed(){ // При нажати на кнопку BACK.
        // Replaces the default back behaviour: super is not called, so this activity is not
        // finished, and the levels menu opens on top of it.
        Intent intent = new Intent(This, LevelsActivity.class);
        startActivity(intent);
    }
}
