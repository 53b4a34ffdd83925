/*
 * Letter variant of Game: each level's balls carry consecutive characters, each made upper case,
 * whose starting code depends on the device language, and the player taps them in that order. The
 * same characters, each followed by a space, go to the activity as the level message.
 */
package com.valretro.brainmemory.LogicGame;

import android.widget.Button;

import com.valretro.brainmemory.GameActivities.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LetterGame extends Game
{
    private GameActivity CurrentActivity;
    private String StrContentBall;

    public LetterGame(GameActivity activity)
    {
        super(activity, TypeGame.LetterGame);
        CurrentActivity=activity;
    }

    @Override
    protected List<String> GetContentBall(int countBall)
    {
        // The languages ru, be and uk start at code 1040 and every other language at 97. The next
        // countBall codes follow in order, each made upper case, so a given language and count
        // give the same sequence every time.
        List<String> result = new ArrayList<String>();
        // StrContentBall is rebuilt from empty on each call because ShowMessage reads it right
        // after.
        StrContentBall="";
        String cult=Locale.getDefault().getLanguage();
        switch (cult)
        {
            case "ru":
            {
                for (int i=1040;i<countBall+1040;i++)
                {
                    cult= String.valueOf((char)i).toUpperCase();
                    result.add(cult);
                    StrContentBall+=cult+" ";
                }
                break;
            }
            case "be":
            {
                for (int i=1040;i<countBall+1040;i++)
                {
                    cult= String.valueOf((char)i).toUpperCase();
                    result.add(cult);
                    StrContentBall+=cult+" ";
                }
                break;
            }
            case "uk":
            {
                for (int i=1040;i<countBall+1040;i++)
                {
                    cult= String.valueOf((char)i).toUpperCase();
                    result.add(cult);
                    StrContentBall+=cult+" ";
                }
                break;
            }
            default:
            {
                for (int i=97;i<countBall+97;i++)
                {
                    cult= String.valueOf((char)i).toUpperCase();
                    result.add(cult);
                    StrContentBall+=cult+" ";
                }
                break;
            }
        }
        return result;
    }

    @Override
    protected void SetBallProperty(Button Ball, int i)
    {
        // Text and tag are the same list element, which GetBallControl's identity match needs.
        Ball.setText(ContentBall.get(i));
        Ball.setTag(ContentBall.get(i));
    }

    @Override
    protected void ShowMessage()
    {
        CurrentActivity.ShowMessage(StrContentBall);
    }
}
