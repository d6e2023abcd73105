package org.horaapps.liz;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for Liz's ThemedFragment (org.horaapps.liz, HoraApps), which Maven Central does not serve. It
 * reads the stored theme when attached and, on each resume (its view exists by then), reads it again,
 * gives it to the ThemedIcons in its view and calls the theme hook. The app's fragments override that
 * hook under three names: a(ThemeHelper) (Liz's refreshTheme), applyTheme and onThemeChanged; each
 * overrides one of them, so all three are called, in that order.
 */
public abstract class ThemedFragment extends Fragment {

    private ThemeHelper themeHelper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        themeHelper = new ThemeHelper(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        themeHelper.updateTheme();
        if (getView() != null) themeHelper.themeViews(getView());
        a(themeHelper);
        applyTheme(themeHelper);
        onThemeChanged(themeHelper);
    }

    /** refreshTheme; nothing to do unless overridden. */
    public void a(ThemeHelper themeHelper) {
    }

    /** The same hook under the name most of the app's fragments override. */
    public void applyTheme(ThemeHelper themeHelper) {
    }

    /** The same hook under the name SafeFileFragment overrides. */
    public void onThemeChanged(ThemeHelper themeHelper) {
    }
}
