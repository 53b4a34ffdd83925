/*
 * Number variant of Game: each level draws a random number with one digit per ball, and the player
 * taps the digits in the order they appear in that number. The whole number is the level message,
 * and each ball carries one digit as both text and tag.
 */
package com.valretro.brainmemory.LogicGame;

import android.widget.Button;

import com.valretro.brainmemory.GameActivities.GameActivity;
import com.valretro.brainmemory.Helpers.RandomHelper;

import java.util.ArrayList;
import java.util.List;

public class MasNumberGame extends  Game
{
    private GameActivity CurrentActivity;
    private String StrContentBall;

    public MasNumberGame(GameActivity activity)
    {
        super(activity, TypeGame.MasNumberGame);
        CurrentActivity=activity;
    }

    @Override
    protected List<String> GetContentBall(int countBall)
    {
        RandomHelper random = new RandomHelper();
        List<String> result = new ArrayList<String>();
        // The bounds give a number with countBall digits for 2 to 9. The default sums two
        // nine-digit numbers, at most 1999999998, which fits in an int; random digits then fill it
        // up to countBall, so charAt(i) below stays in range.
        switch (countBall)
        {

            case  2: { StrContentBall = String.valueOf(random.nextInt(10, 99));  break; }
            case  3: { StrContentBall = String.valueOf(random.nextInt(100, 999));  break; }
            case  4: { StrContentBall = String.valueOf(random.nextInt(1000, 9999));  break; }
            case  5: { StrContentBall = String.valueOf(random.nextInt(10000, 99999)); break; }
            case  6: { StrContentBall = String.valueOf(random.nextInt(100000, 999999)); break; }
            case  7: { StrContentBall = String.valueOf(random.nextInt(1000000, 9999999)); break; }
            case  8: { StrContentBall = String.valueOf(random.nextInt(10000000, 99999999)); break; }
            case  9: { StrContentBall = String.valueOf(random.nextInt(100000000, 999999999)); break; }
            default: {StrContentBall = String.valueOf(random.nextInt(100000000, 999999999)+random.nextInt(100000000, 999999999)); break; }
        }
        // Padding appends single random digits; e.g. a 9-digit sum for countBall 10 gets one more
        // digit.
        while (StrContentBall.length() < countBall)
        {
            StrContentBall += random.nextInt(0, 9);
        }
        // Only the first countBall characters become balls, one digit string each.
        for (int i=0; i<countBall; i++)
        {
            result.add(String.valueOf(StrContentBall.charAt(i)));
        }
        return result;
    }

    @Override
    protected void SetBallProperty(Button Ball, int i)
    {
        Ball.setText(ContentBall.get(i));
        // Tagging the ball with the list element itself lets GetBallControl find it by identity.
        Ball.setTag(ContentBall.get(i));
    }

    @Override
    protected void ShowMessage()
    {
        // The number is passed as one string with no spaces between the digits.
        CurrentActivity.ShowMessage(StrContentBall);
    }
}
