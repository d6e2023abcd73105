package com.belvoria.rwenie;

import com.belvoria.rwenie.utils.preferences.Prefs;

/**
 * Robolectric creates "Test" + the manifest's application class, when it exists, in its place. It makes a new
 * App for each test but keeps the app's statics, and App.onCreate may init Prefs only once per process: each
 * test starts as a new process (AppRunner.freshProcess) before App.onCreate runs.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        Prefs.instance = null;
        AppRunner.freshProcess();
        super.onCreate();
    }
}
