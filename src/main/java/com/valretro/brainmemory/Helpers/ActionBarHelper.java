/*
 * Makes an activity's window full-screen without a title, and hides a platform action bar when one
 * is passed.
 */
package com.valretro.brainmemory.Helpers;

import android.app.ActionBar;
import android.view.Window;
import android.view.WindowManager;

public class ActionBarHelper {

    // Скрывает заголовок и ActionBar, окно во весь экран. Вызывается до setContentView.
    public void hideActionBar(Window window, ActionBar actionBar) {
        // requestFeature throws once content has been set, which is why callers must run this
        // before their layout.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Under an AppCompat theme getActionBar() gives null.
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
