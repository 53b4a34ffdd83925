/*
 * Abstract base for the level screens: subclasses fill the two shared TextViews and implement the
 * game-over, finish and message callbacks.
 */
package com.valretro.brainmemory.GameActivities;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public abstract class GameActivity extends AppCompatActivity{
    public TextView level;
    public TextView levelMessage;

    public abstract void GameOver();
    public abstract void GameFinish();
    public abstract void ShowMessage(String gameMessage);
}
