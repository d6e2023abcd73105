package org.horaapps.liz;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for Liz's ThemedViewHolder (org.horaapps.liz, HoraApps), which Maven Central does not serve.
 * ThemedAdapter.onBindViewHolder calls a(ThemeHelper) (Liz's refreshTheme); unless a holder overrides it,
 * it gives the theme to the ThemedIcons in its item view.
 */
public abstract class ThemedViewHolder extends RecyclerView.ViewHolder {

    public ThemedViewHolder(View itemView) {
        super(itemView);
    }

    /** refreshTheme */
    public void a(ThemeHelper themeHelper) {
        themeHelper.themeViews(itemView);
    }
}
