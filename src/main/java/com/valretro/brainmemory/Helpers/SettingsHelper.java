/*
 * Fills the app's "Settings" preferences with defaults on startup and counts launches. Each key is
 * read with -1 as the missing marker, and a default is written only when that marker comes back.
 * Values the user changed therefore survive later launches. The launch counter is the exception:
 * it is set to 1 on the first run and incremented on every later call.
 */
package com.valretro.brainmemory.Helpers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SettingsHelper {

    // Инициализация настроечных значений при загрузке приложения.
    static public void initializeSettings(Activity activity) {
        SharedPreferences settings = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        // Включен музыкальный саундтрек.
        int switchMusic = settings.getInt("switchMusic", -1);
        // -1 can stand for absent because none of the defaults written here is -1.
        if (switchMusic == -1) {
            editor.putInt("switchMusic", 1);
            // Each commit writes synchronously, so every default is stored before the next key is
            // checked.
            editor.commit();
        }

        // Укажем уровень сложности.
        int complexity = settings.getInt("complexity", -1);
        if (complexity == -1) {
            editor.putInt("complexity", 3000);
            editor.commit();
        }

        // Укажем размер мяча.
        int sizeBall = settings.getInt("sizeBall", -1);
        if (sizeBall == -1) {
            editor.putInt("sizeBall", 130);
            editor.commit();
        }

        // Укажем исходное количество мячей.
        int startCountBall = settings.getInt("startCountBall", -1);
        if (startCountBall == -1) {
            editor.putInt("startCountBall", 3);
            editor.commit();
        }

        // Сколько игровых уровней пользователь выполнил?
        int countLevelsCompleted = settings.getInt("countLevelsCompleted", -1);
        if (countLevelsCompleted == -1) {
            editor.putInt("countLevelsCompleted", 0);
            editor.commit();
        }

        // Является ли включеным напоминание о незавершенном уровне?
        int isEnabledReminder = settings.getInt("isEnabledReminder", -1);
        if (isEnabledReminder == -1) {
            editor.putInt("isEnabledReminder", 1);
            editor.commit();
        }

        // Сколько колличество загрузок приложения?
        int countLoaded = settings.getInt("countLoaded", -1);
        if (countLoaded == -1) {
            editor.putInt("countLoaded", 1);
            editor.commit();
        }
        else {
            // countLoaded is written on every call: a stored 4 becomes 5.
            editor.putInt("countLoaded", countLoaded + 1);
            editor.commit();
        }
    }
}
