package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for MagicIndicator's CommonNavigator (net.lucode.hackware.magicindicator), which Maven Central
 * does not serve: a row of the adapter's titles (sharing the width equally in adjust mode, else
 * scrolling), built when it is put in a MagicIndicator. Page 0 starts selected; then the pager's events
 * select and deselect the titles (each told once per change) and tell the two pages on either side of a
 * scroll how far they have entered or left view.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private boolean attached;

    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    /** Per title: null until told, then whether it was last told it is selected. */
    private Boolean[] selected = new Boolean[0];
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastPositionSum;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        if (attached) init();
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        init();
    }

    private void init() {
        removeAllViews();
        titles.clear();
        indicator = null;
        if (adapter == null) return;

        LinearLayout titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        if (adjustMode) {
            addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.addView(titleContainer, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
            titles.add(title);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        selected = new Boolean[count];
        if (count > 0) {
            select(currentIndex);
            settle(currentIndex);
        }
    }

    /** Tells the title at index it is selected and every other one it is not, each only on a change. */
    private void select(int index) {
        int count = titles.size();
        if (selected[index] != Boolean.TRUE) {
            selected[index] = Boolean.TRUE;
            titles.get(index).b(index, count);
        }
        for (int i = 0; i < count; i++) {
            if (i != index && selected[i] != Boolean.FALSE) {
                selected[i] = Boolean.FALSE;
                titles.get(i).a(i, count);
            }
        }
    }

    /** The page at index fully in view, every other page fully out of view. */
    private void settle(int index) {
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                titles.get(i).a(i, count, 1f, false);
            } else {
                titles.get(i).b(i, count, 1f, false);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int count = titles.size();
        float positionSum = position + positionOffset;
        boolean leftToRight = positionSum >= lastPositionSum;
        lastPositionSum = positionSum;
        if (positionOffset == 0f) {
            settle(position);
            return;
        }
        int next = position + 1;
        for (int i = 0; i < count; i++) {
            if (i != position && i != next) titles.get(i).b(i, count, 1f, leftToRight);
        }
        if (leftToRight) {
            titles.get(position).b(position, count, positionOffset, true);
            titles.get(next).a(next, count, positionOffset, true);
        } else {
            titles.get(next).b(next, count, 1f - positionOffset, false);
            titles.get(position).a(position, count, 1f - positionOffset, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        if (indicator != null) indicator.onPageSelected(position);
        select(position);
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) settle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }
}
