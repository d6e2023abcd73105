/*
 * Serves a fixed list of fragments to a pager, with optional tab titles. When titles are given,
 * the array needs at least as many entries as there are fragments, or getPageTitle throws for the
 * later pages.
 */
package com.belvoria.rwenie.adpter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public String[] titles;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments=fragments;
        this.titles=titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null titles array gives every page a null title.
        return titles==null?null:titles[position];
    }
}
