/*
 * Builds a game whose balls spell a word that DataAccess.GetWord returns for the requested count,
 * one upper-cased letter per ball, used as both text and tag. GetContentBall also keeps the word
 * in StrContentBall. ShowMessage upper-cases that word and passes it to the activity, so it
 * depends on GetContentBall having run first.
 */
package com.valretro.brainmemory.LogicGame;

import android.widget.Button;

import com.valretro.brainmemory.GameActivities.GameActivity;
import com.valretro.brainmemory.Helpers.DataAccess;

import java.util.ArrayList;
import java.util.List;

public class WordGame extends Game
{
    public WordGame(GameActivity currentActivity) {
        super(currentActivity, TypeGame.WordGame);

        // The activity is kept here so word lookup and ShowMessage can use it.
        CurrentActivity = currentActivity;
    }

    private GameActivity CurrentActivity;
    private String StrContentBall;

    @Override
    protected List<String> GetContentBall(int countBall)
    {
        List<String> contentBall = new ArrayList<String>();
        // Reset so a second call starts from an empty string instead of appending to the previous
        // word.
        StrContentBall = "";

        String word = DataAccess.GetWord(countBall, CurrentActivity);

        // The number of balls follows the word's length, not countBall itself.
        for (int i = 0; i < word.length(); i++) {
            contentBall.add(String.valueOf(word.charAt(i)).toUpperCase());
            StrContentBall += word.charAt(i);
        }

        return contentBall;
    }

    @Override
    protected void SetBallProperty(Button ball, int iteration) {
        ball.setText(ContentBall.get(iteration));
        ball.setTag(ContentBall.get(iteration));
    }

    @Override
    protected void ShowMessage() {
        CurrentActivity.ShowMessage(StrContentBall.toUpperCase());
    }
}
