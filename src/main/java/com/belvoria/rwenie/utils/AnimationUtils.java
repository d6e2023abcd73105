package com.belvoria.rwenie.utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvoria.rwenie.utils.preferences.Prefs;

public class AnimationUtils {
    
    public static RecyclerView.ItemAnimator filterItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
        if (!Prefs.areAnimationsEnabled()) {
            itemAnimator = null;
        }
        return itemAnimator;
    }

    public static ViewPager.PageTransformer filterPageTransformer(ViewPager.PageTransformer pageTransformer) {
        if (!Prefs.areAnimationsEnabled()) {
            pageTransformer = null;
        }
        return pageTransformer;
    }

}
