/*
 * Bottom-anchored, full-width menu sheet whose rows come from a list of MenuItem entries. Callers
 * chain addItem on a new instance. onCreateView inflates the container and renderItems turns each
 * entry into a row; onStart then pins the window to the bottom with a transparent background.
 * Tapping a row dismisses the sheet and then runs that item's own click listener.
 */
package com.belvoria.rwenie.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.belvoria.rwenie.R;

import java.util.ArrayList;

public class HomeMenuDialog extends DialogFragment {

    public ViewGroup itemContainer;
    /**
     * Insertion order is the order in which the rows appear.
     */
    public ArrayList<MenuItem> items = new ArrayList<>(3);

    public static HomeMenuDialog newInstance() {
        return new HomeMenuDialog();
    }

    /**
     * Items must be added before the dialog creates its view. One recreated by the system has none.
     */
    public HomeMenuDialog addItem(MenuItem menuItem) {
        if (items == null) items = new ArrayList<>(3);
        items.add(menuItem);
        return this;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested here, before the fragment puts the view into the dialog. The same window also
        // gets the dialog_animate animation style.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setWindowAnimations(R.style.dialog_animate);
        View root = inflater.inflate(R.layout.dialog_home_menu, container, false);
        itemContainer = root.findViewById(R.id.ll_item_container);
        renderItems();
        return root;
    }

    @Override
    public void onStart() {
        // Applied after super.onStart, on the dialog about to be shown. Bottom gravity with full
        // width and content height makes it a bottom sheet; the transparent background lets the
        // layout's own shape show through.
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent)));

    }

    public final void renderItems() {
        // Clearing first means a second call rebuilds the rows without duplicates. itemContainer
        // is needed here, so this works only after onCreateView.
        itemContainer.removeAllViews();
        for (MenuItem item : items) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_menu_dialog, itemContainer, false);
            ImageView icon = itemView.findViewById(R.id.iv_icon);
            TextView text = itemView.findViewById(R.id.tv_text);
            icon.setBackgroundResource(item.backgroundResId);
            icon.setImageResource(item.iconResId);
            text.setText(item.title);
            // dismiss runs before the item's listener, so any screen or dialog the listener opens
            // appears with this menu already closing.
            itemView.setOnClickListener(v -> {
                dismiss();
                item.listener.onClick(v);
            });
            itemContainer.addView(itemView);
        }
    }




    /**
     * Holds one row: its title text, background and icon drawable resources, and its click action.
     */
    public static class MenuItem {
        public String title;
        public int backgroundResId;
        public int iconResId;
        public View.OnClickListener listener;

        public MenuItem(String title, int backgroundResId, int iconResId, View.OnClickListener listener) {
            this.title = title;
            this.backgroundResId = backgroundResId;
            this.iconResId = iconResId;
            this.listener = listener;
        }
    }
}
