package com.valretro.brainmemory.LogicGame;

import android.widget.Button;

import com.valretro.brainmemory.GameActivities.GameActivity;
import com.valretro.brainmemory.R;

import java.util.ArrayList;
import java.util.List;

// Игра "Найти оттенок".
//
// Наследуется от базового класса логики Game.
//
public class ColorShadeGame extends Game {

    private GameActivity CurrentActivity; // Текущая активность.

    public ColorShadeGame(GameActivity currentActivity){
        super(currentActivity, Game.TypeGame.ColorShadeGame);

        CurrentActivity = currentActivity;
    }

    @Override
    protected List<String> GetContentBall(int countBall) {
        List<String> contentBall = new ArrayList<String>();

        // Добавляем первоначальное значение 255. Это означает что R, G, B: 255, 255, 255 - белый цвет.
        contentBall.add("255");

        // Каждую след. итерацию отрезаем от первоначального значения 50 оттенков.
        for(int i = 1; i < countBall; i++){
            // Each value is 50 below the previous one: 4 balls give 255, 205, 155, 105, and 6
            // balls reach 5. A seventh value, -45, matches no case below and gets the gray255
            // drawable.
            contentBall.add(
                    String.valueOf(
                            Integer.valueOf(contentBall.get(i - 1)) - 50
                    )
            );
        }

        return contentBall;
    }

    @Override
    protected void SetBallProperty(Button ball, int iteration) { // Наполнить мяч содержимым.
        // The tag is the shade string itself, the same key used to choose the drawable.
        ball.setTag(ContentBall.get(iteration)); // Задаем в качестве идентификатора значение цвета.

        String strRGBColor = ContentBall.get(iteration); // Строковое значение оттенка цвета RGB.
        switch (strRGBColor){
            case "255": ball.setBackgroundResource(R.drawable.gray255); break;
            case "205": ball.setBackgroundResource(R.drawable.gray205); break;
            case "155": ball.setBackgroundResource(R.drawable.gray155); break;
            case "105": ball.setBackgroundResource(R.drawable.gray105); break;
            case "55": ball.setBackgroundResource(R.drawable.gray55); break;
            case "5": ball.setBackgroundResource(R.drawable.gray5); break;
            default: ball.setBackgroundResource(R.drawable.gray255); break;
        }
    }

    /**
     * The activity shows the level and its fixed message; the shades themselves carry no text.
     */
    @Override
    protected void ShowMessage() {
        CurrentActivity.ShowMessage("");
    }
}
