package com.kongzue.dialog.v3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;

/**
 * Stand-in for Kongzue DialogV3's BottomMenu (com.kongzue.dialog.v3), which Maven Central does not serve:
 * a dialog at the bottom of the screen listing the items and a 取消 (cancel) row; picking an item closes
 * it and tells the listener the item's text and index. Keeps the one-letter name b(String) = setTitle the
 * app calls.
 */
public class BottomMenu {

    private final Dialog dialog;
    private final TextView titleView;

    private BottomMenu(AppCompatActivity activity, String[] menuList, OnMenuItemClickListener listener) {
        boolean light = DialogSettings.d == DialogSettings.THEME.LIGHT;
        int textColor = light ? Color.parseColor("#333333") : Color.WHITE;
        int lineColor = light ? Color.parseColor("#E0E0E0") : Color.parseColor("#444444");
        float density = activity.getResources().getDisplayMetrics().density;

        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(light ? Color.WHITE : Color.parseColor("#303030"));

        titleView = row(activity, null, Color.GRAY, density);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setVisibility(View.GONE);
        box.addView(titleView);

        dialog = new Dialog(activity);
        for (int i = 0; i < menuList.length; i++) {
            final int index = i;
            final String text = menuList[i];
            TextView item = row(activity, text, textColor, density);
            item.setOnClickListener(v -> {
                dialog.dismiss();
                listener.onClick(text, index);
            });
            box.addView(line(activity, lineColor));
            box.addView(item);
        }
        View gap = new View(activity);
        gap.setBackgroundColor(lineColor);
        box.addView(gap, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (8 * density)));
        TextView cancel = row(activity, "取消", textColor, density);
        cancel.setOnClickListener(v -> dialog.cancel());
        box.addView(cancel);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(DialogSettings.o);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static BottomMenu show(AppCompatActivity activity, String[] menuList, OnMenuItemClickListener listener) {
        BottomMenu bottomMenu = new BottomMenu(activity, menuList, listener);
        bottomMenu.dialog.show();
        return bottomMenu;
    }

    /** setTitle(title): a line above the items. */
    public BottomMenu b(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    private static TextView row(AppCompatActivity activity, String text, int color, float density) {
        TextView row = new TextView(activity);
        row.setText(text);
        row.setTextColor(color);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setMinHeight((int) (52 * density));
        return row;
    }

    private static View line(AppCompatActivity activity, int color) {
        View line = new View(activity);
        line.setBackgroundColor(color);
        line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return line;
    }
}
