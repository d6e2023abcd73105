package com.belvoria.rwenie.activity;

import android.os.Bundle;

import com.belvoria.rwenie.config.GlobalConfiguration;

/**
 * The normal launcher entry (the app's own icon). It runs SplashActivity2's launch flow; started from
 * here, the lock screens are the gesture/number unlock screen (launcher type 0), while the calculator
 * entry SplashActivity2 sets type 1. CamouflageActivity swaps the two entries.
 */
public class SplashActivity extends SplashActivity2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the delayed routing of the launch flow runs and before any lock check reads it.
        GlobalConfiguration.setLauncherType(0);
    }
}
