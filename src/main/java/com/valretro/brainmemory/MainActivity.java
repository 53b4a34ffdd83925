/*
 * Shows the main menu full-screen, stores the starting settings on creation, and opens the levels
 * or settings screen. No listener is set in code, so the two click methods take a View, the shape
 * a layout's android:onClick attribute needs.
 */
package com.valretro.brainmemory;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.valretro.brainmemory.Helpers.ActionBarHelper;
import com.valretro.brainmemory.Helpers.SettingsHelper;
import com.valretro.brainmemory.MenuActivities.LevelsActivity;
import com.valretro.brainmemory.MenuActivities.SettingsActivity;

// Главное меню.
public class MainActivity extends AppCompatActivity {
    ActionBarHelper ActionBarHelper = new ActionBarHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must precede setContentView, since the helper requests a window feature.
        ActionBarHelper.hideActionBar(getWindow(), getActionBar());
        setContentView(R.layout.activity_main);

        SettingsHelper.initializeSettings(this);
    }

    public void onLevelsClick(View view) {
        Intent intent = new Intent(this, LevelsActivity.class);
        startActivity(intent);
    }

    public void onSettingsClick(View view) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }
}
