package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for MagicIndicator's CommonPagerTitleView (net.lucode.hackware.magicindicator), which Maven
 * Central does not serve: a title showing any content view, passing the pager's moves on to its
 * OnPagerTitleChangeListener (same one-letter names as IPagerTitleView).
 */
public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {

    private OnPagerTitleChangeListener onPagerTitleChangeListener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(View contentView) {
        removeAllViews();
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        onPagerTitleChangeListener = listener;
    }

    @Override
    public void a(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) onPagerTitleChangeListener.a(index, totalCount);
    }

    @Override
    public void b(int index, int totalCount) {
        if (onPagerTitleChangeListener != null) onPagerTitleChangeListener.b(index, totalCount);
    }

    @Override
    public void a(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.a(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (onPagerTitleChangeListener != null) {
            onPagerTitleChangeListener.b(index, totalCount, leavePercent, leftToRight);
        }
    }

    public interface OnPagerTitleChangeListener {

        /** onDeselected */
        void a(int index, int totalCount);

        /** onSelected */
        void b(int index, int totalCount);

        /** onEnter */
        void a(int index, int totalCount, float enterPercent, boolean leftToRight);

        /** onLeave */
        void b(int index, int totalCount, float leavePercent, boolean leftToRight);
    }
}
