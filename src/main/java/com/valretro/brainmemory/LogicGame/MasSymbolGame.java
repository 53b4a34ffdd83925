/*
 * Symbol variant of Game: each ball gets a character drawn at random from a fixed set of
 * punctuation and digits, and the player taps the balls in drawing order. The joined symbols form
 * the level message.
 */
package com.valretro.brainmemory.LogicGame;

import android.widget.Button;

import com.valretro.brainmemory.GameActivities.GameActivity;
import com.valretro.brainmemory.Helpers.RandomHelper;

import java.util.ArrayList;
import java.util.List;

public class MasSymbolGame extends Game
{
    private GameActivity CurrentActivity;
    private String StrContentBall;
    public MasSymbolGame(GameActivity activity)
    {
        super(activity, TypeGame.MasSymbolGame);
        CurrentActivity=activity;
    }

    @Override
    protected List<String> GetContentBall(int countBall)
    {
        List<String> result = new ArrayList<String>();
        StrContentBall="";
        String symbols="\"#$%&'()*+,-./0123456789:;<=>?@";
        RandomHelper random = new RandomHelper();
        String currentval;
        for (int i=0; i<countBall; i++)
        {
            // Each draw is independent, so a level may repeat a symbol; the list and the message
            // get the same character.
            currentval=String.valueOf(symbols.charAt(random.nextInt(0,symbols.length()-1))).toUpperCase();
            result.add(currentval);
            StrContentBall+=currentval;
        }
        return result;
    }

    @Override
    protected void SetBallProperty(Button Ball, int i)
    {
        Ball.setText(ContentBall.get(i));
        Ball.setTag(ContentBall.get(i));
    }

    @Override
    protected void ShowMessage()
    {
        CurrentActivity.ShowMessage(StrContentBall.toUpperCase());
    }
}
