package org.horaapps.liz.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

import org.horaapps.liz.ThemeHelper;

/**
 * Stand-in for Liz's ThemedIcon (org.horaapps.liz.ui, HoraApps), which Maven Central does not serve: an
 * image view that shows an Iconics icon in a colour, at first the theme's icon colour; a(ThemeHelper)
 * (Liz's refreshTheme) gives it that colour again.
 */
public class ThemedIcon extends AppCompatImageView {

    private IIcon icon;
    private int color;

    public ThemedIcon(Context context) {
        this(context, null);
    }

    public ThemedIcon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemedIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        color = new ThemeHelper(context).g();
    }

    public void setIcon(IIcon icon) {
        this.icon = icon;
        setImageDrawable(new IconicsDrawable(getContext(), icon).color(color));
    }

    public void setColor(int color) {
        this.color = color;
        if (icon != null) {
            setImageDrawable(new IconicsDrawable(getContext(), icon).color(color));
        }
    }

    /** refreshTheme */
    public void a(ThemeHelper themeHelper) {
        setColor(themeHelper.g());
    }
}
