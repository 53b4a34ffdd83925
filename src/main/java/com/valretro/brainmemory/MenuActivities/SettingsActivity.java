/*
 * Settings screen that edits two values in the private "Settings" preferences. The first is a
 * complexity stored as 4000, 3000 or 2000 for the low, medium and high buttons. The second is a
 * starting ball count that the slider shows as its progress plus 3. onCreate binds the views,
 * registers the slider listener, opens the preferences and editor, sets the font, then loads the
 * stored values into the controls. Each change is committed straight away.
 */
package com.valretro.brainmemory.MenuActivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valretro.brainmemory.Helpers.ActionBarHelper;
import com.valretro.brainmemory.MainActivity;
import com.valretro.brainmemory.R;

public class SettingsActivity extends AppCompatActivity {
    ActionBarHelper ActionBarHelper = new ActionBarHelper();

    // UI references.
    TextView applicationTitle;
    TextView activityTitle;

    TextView complexityText;
    RadioButton lowButton;
    RadioButton mediumButton;
    RadioButton highButton;

    TextView startCountBallText;
    SeekBar startCountBallSlider;
    TextView startCountBallValue;

    RadioGroup complexityGroup;

    SharedPreferences settings;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBarHelper.hideActionBar(this.getWindow(), this.getActionBar());

        setContentView(R.layout.activity_settings);

        applicationTitle = findViewById(R.id.applicationTitle);
        activityTitle = findViewById(R.id.activityTitle);

        complexityText = findViewById(R.id.complexityText);
        lowButton = findViewById(R.id.lowButton);
        mediumButton = findViewById(R.id.mediumButton);
        highButton = findViewById(R.id.highButton);

        startCountBallText = findViewById(R.id.startCountBallText);
        startCountBallSlider = findViewById(R.id.startCountBallSlider);
        // The slider works in offsets from 3: progress 2 is shown and saved as 5.
        startCountBallSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int currentProgress = progress + 3;
                // Keeps the saved count at 3 or more if progress were ever negative.
                if (currentProgress < 3) {
                    currentProgress = 3;
                    startCountBallSlider.setProgress(3);
                }
                startCountBallValue.setText(String.valueOf(currentProgress));

                // The setProgress call in InitializeSettings can also fire this, writing back the
                // value that was just read.
                editor.putInt("startCountBall", currentProgress);
                editor.commit();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        // Assigned after the listener is registered; the listener first reads it when
        // InitializeSettings sets the progress.
        startCountBallValue = findViewById(R.id.startCountBallValue);

        complexityGroup = findViewById(R.id.complexityGroup);

        // Preferences and editor must exist before InitializeSettings, since both it and the
        // listener callbacks use them.
        settings = getSharedPreferences("Settings", MODE_PRIVATE);
        editor = settings.edit();

        setButtonsFont();

        InitializeSettings();
    }

    private void setButtonsFont() {
        // createFromAsset throws if the font file is not in the assets.
        Typeface textFont = Typeface.createFromAsset(getAssets(), "comic_sans_ms_bold.ttf");

        applicationTitle.setTypeface(textFont);
        activityTitle.setTypeface(textFont);

        complexityText.setTypeface(textFont);
        lowButton.setTypeface(textFont);
        mediumButton.setTypeface(textFont);
        highButton.setTypeface(textFont);

        startCountBallText.setTypeface(textFont);
        startCountBallValue.setTypeface(textFont);

        activityTitle.setText(activityTitle.getText().toString().toUpperCase());
    }

    private void InitializeSettings() {
        // The default 0 matches no case, so until a complexity is saved no button is checked.
        int complexity = settings.getInt("complexity", 0);
        switch (complexity) {
            case 4000:
                lowButton.setChecked(true);
                break;
            case 3000:
                mediumButton.setChecked(true);
                break;
            case 2000:
                highButton.setChecked(true);
                break;
        }

        // The default 3 maps to slider progress 0.
        int startCountBall = settings.getInt("startCountBall", 3);

        startCountBallSlider.setProgress(startCountBall - 3);
        startCountBallValue.setText(String.valueOf(startCountBall));
    }

    /**
     * Maps the clicked button's id to a complexity and commits only when it differs from the
     * stored value; tapping medium while 3000 is stored writes nothing. Other ids are ignored.
     */
    public void onCheckedChanged(View view) {
        int complexity = settings.getInt("complexity", 0);

        switch(view.getId()) {
            case R.id.lowButton:
                if (complexity != 4000) {
                    editor.putInt("complexity", 4000);
                    editor.commit();
                }
                break;
            case R.id.mediumButton:
                if (complexity != 3000) {
                    editor.putInt("complexity", 3000);
                    editor.commit();
                }
                break;
            case R.id.highButton:
                if (complexity != 2000) {
                    editor.putInt("complexity", 2000);
                    editor.commit();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called and nothing finishes this activity, so it stays beneath the newly
        // started MainActivity.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
