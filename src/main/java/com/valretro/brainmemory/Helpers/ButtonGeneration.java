/*
 * Creates a list of square, centered, disabled buttons tagged "button0", "button1" and so on,
 * sized from the width of the canvas view.
 */
package com.valretro.brainmemory.Helpers;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Button;

import com.valretro.brainmemory.R;

import java.util.ArrayList;

public class ButtonGeneration {

    // Создаем массив кнопок.
    static public ArrayList<Button> GetButtons(int countButtons, Activity activity){

        // The side is the canvas width divided by 5.14, so a 1080-pixel canvas gives 210; before
        // layout the width is 0, and so is the size.
        int sizeBall = (int)(activity.findViewById(R.id.canvas).getWidth() / 5.14);

        ArrayList<Button> buttons = new ArrayList<>();

        for (int i = 0; i < countButtons; i++) {
            Button button = new Button(activity);

            button.setWidth(sizeBall);
            button.setHeight(sizeBall);
            button.setGravity(Gravity.CENTER);
            button.setTag("button" + i);
            button.setEnabled(false);

            buttons.add(button);
        }

        return buttons;
    }
}
