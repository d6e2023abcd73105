package org.horaapps.liz;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Liz's ThemedAdapter (org.horaapps.liz, HoraApps), which Maven Central does not serve. It
 * holds the theme read when it is made (a() = getThemeHelper), binds it to each holder in
 * onBindViewHolder, and a(ThemeHelper) (Liz's refreshTheme) takes a new theme and rebinds every item. The
 * app calls that hook also as refreshTheme and applyTheme; both go to a(ThemeHelper), so an adapter's
 * override of it receives them.
 */
public abstract class ThemedAdapter<VH extends ThemedViewHolder> extends RecyclerView.Adapter<VH> {

    private ThemeHelper themeHelper;

    public ThemedAdapter(Context context) {
        themeHelper = new ThemeHelper(context);
    }

    /** getThemeHelper */
    public ThemeHelper a() {
        return themeHelper;
    }

    /** refreshTheme */
    public void a(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
        notifyDataSetChanged();
    }

    public void refreshTheme(ThemeHelper themeHelper) {
        a(themeHelper);
    }

    public void applyTheme(ThemeHelper themeHelper) {
        a(themeHelper);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.a(themeHelper);
    }
}
