package org.horaapps.liz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import org.horaapps.liz.ui.ThemedIcon;

/**
 * Stand-in for Liz's ThemeHelper (org.horaapps.liz, HoraApps), which Maven Central does not serve. It
 * reads the colours the app stores with Hawk (HomeActivity puts the primary and accent colours under the
 * values of R.string.preference_primary_color / preference_accent_color, "primary_color" and
 * "accent_color", which are Liz's own keys) and the base theme, and derives the other colours from the
 * base theme. Keeps the one-letter getters the app calls: a() accent, b() background, c() base theme,
 * e() card background, f() dialog style, g() icon colour, h() placeholder, i() primary, j() sub-text,
 * k() text, a(int) a colour resource.
 */
public class ThemeHelper {

    static final String KEY_PRIMARY_COLOR = "primary_color";
    static final String KEY_ACCENT_COLOR = "accent_color";
    static final String KEY_BASE_THEME = "base_theme";

    private static final int DEFAULT_PRIMARY_COLOR = Color.parseColor("#3F51B5");
    private static final int DEFAULT_ACCENT_COLOR = Color.parseColor("#03A9F4");

    private final Context context;
    private int primaryColor;
    private int accentColor;
    private Theme baseTheme;

    public ThemeHelper(Context context) {
        this.context = context;
        updateTheme();
    }

    /** Reads the stored colours and base theme again. */
    public void updateTheme() {
        primaryColor = Hawk.get(KEY_PRIMARY_COLOR, DEFAULT_PRIMARY_COLOR);
        accentColor = Hawk.get(KEY_ACCENT_COLOR, DEFAULT_ACCENT_COLOR);
        baseTheme = Theme.fromValue(Hawk.get(KEY_BASE_THEME, Theme.LIGHT.getValue()));
    }

    /** getAccentColor */
    public int a() {
        return accentColor;
    }

    /** getColor(colorRes) */
    public int a(int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** getBackgroundColor */
    public int b() {
        switch (baseTheme) {
            case DARK: return Color.parseColor("#303030");
            case AMOLED: return Color.BLACK;
            default: return Color.parseColor("#FAFAFA");
        }
    }

    /** getBaseTheme */
    public Theme c() {
        return baseTheme;
    }

    /** getCardBackgroundColor */
    public int e() {
        switch (baseTheme) {
            case DARK: return Color.parseColor("#424242");
            case AMOLED: return Color.BLACK;
            default: return Color.WHITE;
        }
    }

    /** getDialogStyle: a theme for android.app.AlertDialog.Builder. */
    public int f() {
        return baseTheme == Theme.LIGHT
                ? android.R.style.Theme_Material_Light_Dialog_Alert
                : android.R.style.Theme_Material_Dialog_Alert;
    }

    /** getIconColor */
    public int g() {
        return baseTheme == Theme.LIGHT ? Color.parseColor("#757575") : Color.WHITE;
    }

    /** getPlaceHolder: a flat drawable in the card colour, shown while an image loads. */
    public Drawable h() {
        return new ColorDrawable(baseTheme == Theme.LIGHT ? Color.parseColor("#E0E0E0") : e());
    }

    /** getPrimaryColor */
    public int i() {
        return primaryColor;
    }

    /** getSubTextColor */
    public int j() {
        return baseTheme == Theme.LIGHT ? Color.parseColor("#616161") : Color.parseColor("#BDBDBD");
    }

    /** getTextColor */
    public int k() {
        return baseTheme == Theme.LIGHT ? Color.parseColor("#212121") : Color.parseColor("#FAFAFA");
    }

    /**
     * Gives this theme to every ThemedIcon under root. Lists are left to their adapters, which theme
     * their own items.
     */
    void themeViews(View root) {
        if (root instanceof ThemedIcon) {
            ((ThemedIcon) root).a(this);
        } else if (root instanceof ViewGroup && !(root instanceof RecyclerView)) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                themeViews(group.getChildAt(i));
            }
        }
    }
}
