/*
 * Implements the color round on top of Game. It draws distinct colors from the inherited
 * DictColors list, one per ball, and builds a localized line naming them in order. SetBallProperty
 * then reads the inherited ContentBall list by index and gives each ball its color key as tag and
 * a matching gradient background. ShowMessage passes the color line to the activity for display.
 */
package com.valretro.brainmemory.LogicGame;

import android.widget.Button;

import com.valretro.brainmemory.GameActivities.GameActivity;
import com.valretro.brainmemory.Helpers.RandomHelper;
import com.valretro.brainmemory.R;

import java.util.ArrayList;
import java.util.List;

// Игра "Найти по цвету".
//
// Наследуется от базового класса логики Game.
//
public class ColorGame extends Game {

    private String StrContentBall; // Строковое значение содержимого мячей.
    private GameActivity CurrentActivity; // Текущая активность.

    public ColorGame(GameActivity currentActivity){
        super(currentActivity, Game.TypeGame.ColorGame);

        CurrentActivity = currentActivity;
    }

    @Override
    protected List<String> GetContentBall(int countBall) {
        List<String> contentBall = new ArrayList<String>();
        RandomHelper random = new RandomHelper();
        // Cleared on each call so the text lists only the current round's colors.
        StrContentBall = "";

        for(int i = 0; i < countBall; i++){

            String color;

            // Перебираем цвета, пока не находим цвет, который не использовался ранее.
            do{
                color = DictColors.get(
                        random.nextInt(0, DictColors.size() - 1)
                );
            } while(contentBall.contains(color));

            contentBall.add(color);

            // Appends the localized name plus a space, e.g. Red then Blue gives the two names,
            // each followed by a space; a key outside these eight adds no text.
            switch (color){
                case "Red": StrContentBall += CurrentActivity.getResources().getString(R.string.Red) + " "; break;
                case "Green": StrContentBall += CurrentActivity.getResources().getString(R.string.Green) + " "; break;
                case "Blue": StrContentBall += CurrentActivity.getResources().getString(R.string.Blue) + " "; break;
                case "Magenta": StrContentBall += CurrentActivity.getResources().getString(R.string.Magenta) + " "; break;
                case "Orange": StrContentBall += CurrentActivity.getResources().getString(R.string.Orange) + " "; break;
                case "Yellow": StrContentBall += CurrentActivity.getResources().getString(R.string.Yellow) + " "; break;
                case "Gray": StrContentBall += CurrentActivity.getResources().getString(R.string.Gray) + " "; break;
                case "Black": StrContentBall += CurrentActivity.getResources().getString(R.string.Black) + " "; break;
            }
        }

        return contentBall;
    }

    @Override
    protected void SetBallProperty(Button ball, int iteration) {  // Наполнить мяч содержимым.
        String color = ContentBall.get(iteration);

        // The tag is the English key, not the localized name, so it matches the strings in the
        // content list whatever the device language.
        ball.setTag(color); // Задаем в качестве идентификатора цвет.

        // A key outside these cases keeps the button's default background.
        switch (color){
            case "Red": ball.setBackgroundResource(R.drawable.gradient_red); break;
            case "Green": ball.setBackgroundResource(R.drawable.gradient_green); break;
            case "Blue": ball.setBackgroundResource(R.drawable.gradient_blue); break;
            case "Magenta": ball.setBackgroundResource(R.drawable.gradient_magenta); break;
            case "Orange": ball.setBackgroundResource(R.drawable.gradient_orange); break;
            case "Yellow": ball.setBackgroundResource(R.drawable.gradient_yellow); break;
            case "Gray": ball.setBackgroundResource(R.drawable.gradient_gray); break;
            case "Black": ball.setBackgroundResource(R.drawable.gradient_black); break;
        }
    }

    @Override
    protected void ShowMessage() { // Вывести сообщение.
        CurrentActivity.ShowMessage(StrContentBall);
    }
}
