/*
 * Simple text menu built on the blur popup. setMenuItems stores the captions and resets every
 * color to black, and setTextColor and setIcons adjust single entries by index. createContentView
 * builds one row per caption when the base class lays out the popup. A click passes the index and
 * caption to the listener, and the popup dismisses only when the listener returns true.
 * setTextColor only has an effect after setMenuItems, because setMenuItems replaces the color
 * array.
 */
package com.belvoria.rwenie.dialog;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.databinding.PopupMenuContentBinding;
import com.belvoria.rwenie.databinding.PopupMenuItemBinding;

public class EasyBlurPopupDialogFragment extends BaseBlurPopupDialogFragment<EasyBlurPopupDialogFragment> {
    public String menuItems[];
    public int[] textColors;
    public int[] icons;
    public OnMenuItemClickListener itemClickListener;

    public EasyBlurPopupDialogFragment setMenuItems(String []menuItems){
        this.menuItems = menuItems;

        // A new color array the same length as the captions, so createContentView can index both
        // with the same i. A null array throws NullPointerException here.
        textColors = new int[menuItems.length];
        for(int i = 0; i< textColors.length; ++i){
            textColors[i] = Color.BLACK;
        }

        return  self();
    }

    public EasyBlurPopupDialogFragment setTextColor(int color, int index){
        // Before setMenuItems, or for an index at or past the end, the call changes nothing.
        if (textColors != null && textColors.length > index) {
            textColors[index] = color;
        }

        return  self();
    }

    public EasyBlurPopupDialogFragment setIcons(int[] icons){
        this.icons = icons;

        return self();
    }

    public EasyBlurPopupDialogFragment setOnMenuItemClickListener(OnMenuItemClickListener listener){
        this.itemClickListener = listener;

        return self();
    }


    @Override
    public View createContentView() {
        // When no captions are set, the inflated layout is returned with its own children
        // unchanged.
        PopupMenuContentBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_menu_content, null, false);
        if(menuItems != null) {
            binding.rootLayout.removeAllViews();
            PopupMenuItemBinding tmpBinding;
            for (int i = 0; i < menuItems.length; ++i) {
                // A final copy of i, so each row's click lambda keeps its own index.
                final int index = i;
                tmpBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_menu_item, null, false);
                tmpBinding.name.setText(menuItems[index]);
                tmpBinding.name.setTextColor(textColors[index]);

                // An icon of -1, or an icons array shorter than the captions, leaves that row
                // without an icon.
                if(icons != null && icons.length > index && icons[index] != -1) {
                    tmpBinding.icon.setImageDrawable(getResources().getDrawable(icons[index]));
                }

                tmpBinding.getRoot().setOnClickListener((v)->{
                    if(itemClickListener != null) {
                        // The listener decides whether the menu closes; with no listener set, a
                        // click does nothing.
                        if(itemClickListener.onMenuItemClick(index, menuItems[index])){
                            dismiss();
                        }
                    }
                });

                // Only the last row loses its separator, so no line is drawn below the final item.
                if(i == menuItems.length - 1){
                    tmpBinding.container.removeView(tmpBinding.separator);
                }
                binding.rootLayout.addView(tmpBinding.getRoot());
            }
        }

        return binding.getRoot();
    }



    /**
     * Interface definition for a callback to be invoked when a menu item has been clicked
     */
    public interface OnMenuItemClickListener{

        // If return true, dialog will dismiss.
        // Otherwise, dialog will still show.
        public boolean onMenuItemClick(int index, String caption);
    }
}
