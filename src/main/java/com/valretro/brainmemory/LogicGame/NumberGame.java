/*
 * Builds a game whose balls are labelled with the numbers 0 to countBall minus 1. Each ball takes
 * one of these strings as both its text and its tag, looked up by index in ContentBall.
 * ShowMessage does nothing.
 */
package com.valretro.brainmemory.LogicGame;

import android.widget.Button;

import com.valretro.brainmemory.GameActivities.GameActivity;

import java.util.ArrayList;
import java.util.List;

public class NumberGame extends Game
{
    public NumberGame(GameActivity currentActivity) {
        super(currentActivity, TypeGame.NumberGame);
    }

    @Override
    protected List<String> GetContentBall(int countBall)
    {
        List<String> contentBall = new ArrayList<String>();

        // Each index becomes its own decimal string, so countBall 4 yields "0", "1", "2", "3";
        // zero or a negative count yields an empty list.
        for (int i=0; i<countBall; i++) {
            contentBall.add(String.valueOf(i));
        }

        return contentBall;
    }

    @Override
    protected void SetBallProperty(Button ball, int iteration) {
        // iteration must be below the size of ContentBall, or get throws.
        ball.setText(ContentBall.get(iteration));
        ball.setTag(ContentBall.get(iteration));
    }

    @Override
    protected void ShowMessage() {
    }
}
