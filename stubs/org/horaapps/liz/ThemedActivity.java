package org.horaapps.liz;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for Liz's ThemedActivity (org.horaapps.liz, HoraApps), which Maven Central does not serve. It
 * reads the stored theme when created and again on each resume, and then gives it to the ThemedIcons in
 * its window.
 */
public abstract class ThemedActivity extends AppCompatActivity {

    private ThemeHelper themeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        themeHelper = new ThemeHelper(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        themeHelper.updateTheme();
        themeHelper.themeViews(getWindow().getDecorView());
    }
}
