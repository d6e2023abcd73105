/*
 * Runs a horizontal strip of previews that keeps the item under the screen's horizontal center
 * widened and centered, and can follow an outside ViewPager's swipes. A scroll-state listener and
 * a scroll-change listener share boolean flags (scrolling, positioned, pending re-centers) and
 * midPosition. Outside code drives the strip through scrollToItem, setDragging with
 * onPageScrolled, and setLocked. Item widths change through layout params: the base item width,
 * plus the preview scroll offset for the expanded item. A LinearLayoutManager is required, because
 * getLayoutManager() is cast to one throughout.
 */
package com.belvoria.rwenie.views;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belvoria.rwenie.utils.DisplayUtil;
import com.belvoria.rwenie.utils.HSPHelper;

public class HorizontalPreviewRecyclerView extends RecyclerView {

    public CallBack callBack;

    public PressCallBack pressCallBack;

    /**
     * Adapter position of the item whose left-right span contains half the screen width, as last
     * found by updateMidPosition; starts at 0.
     */
    public int midPosition;

    /**
     * Set by scrollToItem when its target was off-screen, so the next idle state centers
     * targetPosition; midScrollPending is set on each touch release, so an idle state can
     * re-center midPosition.
     */
    public boolean scrollPending;
    public boolean midScrollPending;
    /**
     * True from DRAGGING or SETTLING until IDLE, and set again whenever a centering scroll is
     * launched, which keeps onPageScrolled from moving the strip meanwhile.
     */
    public boolean scrolling;
    public int targetPosition;
    public boolean touching;
    public boolean dragging;
    /**
     * Gates onMidPositionChanged, so no callback fires before the strip has first settled or been
     * placed by scrollToItem.
     */
    public boolean positioned;
    /**
     * While true, both touch handlers return false and the gesture is left to other views.
     */
    public boolean locked;

    public HorizontalPreviewRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalPreviewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalPreviewRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scrollPending = false;
        midScrollPending = false;
        scrolling = false;
        touching = false;
        positioned = false;
        dragging = false;
        locked = false;
        targetPosition = 0;
        initListeners();
    }

    public LinearLayoutManager getLinearLayoutManager() {
        return (LinearLayoutManager) getLayoutManager();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (locked) {
            return false;
        } else {
            // An IllegalArgumentException from the base handler is printed and treated as not
            // intercepting.
            try {
                return super.onInterceptTouchEvent(e);
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
                return false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked) {
            return false;
        } else {
            return super.onTouchEvent(e);
        }
    }

    public void initListeners() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // scrolling is cleared first so a pending scroll can start. A pending target wins:
                // it sets scrolling, so the mid re-center is skipped and midScrollPending stays
                // set until the idle state after that scroll. positioned is only set when no
                // target was pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrolling = false;
                    if (!scrolling && scrollPending) {
                        centerItem(targetPosition, true);
                        scrolling = true;
                        scrollPending = false;
                    } else {
                        positioned = true;
                    }
                    if (!scrolling && midScrollPending) {
                        centerItem(midPosition, true);
                        scrolling = true;
                        midScrollPending = false;
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    scrolling = true;
                    // The middle item shrinks back to base width as soon as a drag starts.
                    View midView = getLinearLayoutManager().findViewByPosition(midPosition);
                    setExpanded(midView, false);
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    scrolling = true;
                }
            }
        });

        // 监听 RecyclerView 滚动
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 the view's own scroll-change listener is used; older versions use the
            // ViewTreeObserver's, which fires on scrolls anywhere in the tree. Both only recompute
            // midPosition.
            setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    updateMidPosition();
                }
            });
        } else {
            getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    updateMidPosition();
                }
            });
        }

        // Returns false so the RecyclerView still scrolls normally; it only records touch state
        // and notifies pressCallBack.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    touching = !HorizontalPreviewRecyclerView.this.locked;
                    // While locked, touching is not tracked and the press callback is not fired.
                    if (HorizontalPreviewRecyclerView.this.pressCallBack != null && !HorizontalPreviewRecyclerView.this.locked) {
                        HorizontalPreviewRecyclerView.this.pressCallBack.onPressed(true);
                    }
                } else if (MotionEvent.ACTION_UP == event.getAction() || MotionEvent.ACTION_CANCEL == event.getAction()) {
                    touching = false;
                    if (HorizontalPreviewRecyclerView.this.pressCallBack != null && !HorizontalPreviewRecyclerView.this.locked) {
                        HorizontalPreviewRecyclerView.this.pressCallBack.onPressed(false);
                    }
                    // Each release, even while locked, asks for a re-center at the next idle
                    // state.
                    midScrollPending = true;
                }

                return false;
            }
        });
    }

    /**
     * Searches outward from the middle visible position. It checks one index moving right and one
     * moving left each round, and stops at the first laid-out item whose span contains half the
     * screen width. With visible items 3 to 8 it checks 5, 5, then 6, 4, then 7, 3. With no
     * visible items both ends are -1, so the loop runs once on null views and exits. A changed
     * position is stored, and reported only when positioned and scrolling are both set.
     */
    public final void updateMidPosition() {
        int firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();

        // 中间位置
        int centerPosition = (firstVisibleItemPosition + lastVisibleItemPosition) / 2;
        int templateCenterPosition = centerPosition;
        while (centerPosition <= lastVisibleItemPosition || templateCenterPosition >= firstVisibleItemPosition) {
            // 获取屏幕中心点位置
            int centerX = DisplayUtil.getScreenWidth(getContext()) / 2;
            View midView = getLinearLayoutManager().findViewByPosition(centerPosition);
            if (midView != null) {
                if (midView.getLeft() <= centerX && midView.getRight() >= centerX) {
                    // 中间项就是中心点所在的项目
                    if (midPosition != centerPosition) {
                        midPosition = centerPosition;
                        if (callBack != null && positioned && scrolling) {
                            callBack.onMidPositionChanged(centerPosition);
                        }
                    }
                    break;
                }
            }

            midView = getLinearLayoutManager().findViewByPosition(templateCenterPosition);
            if (midView != null) {
                if (midView.getLeft() <= centerX && midView.getRight() >= centerX) {
                    // 中间项就是中心点所在的项目
                    if (midPosition != templateCenterPosition) {
                        midPosition = templateCenterPosition;
                        if (callBack != null && positioned && scrolling) {
                            callBack.onMidPositionChanged(templateCenterPosition);
                        }
                    }
                    break;
                }
            }

            centerPosition++;
            templateCenterPosition--;
        }
    }

    /**
     * Widens the item, then scrolls by left minus the preview left margin plus half the offset
     * (integer division). Example: left 400, margin 40, offset 60 gives 400 - 40 + 30 = 390 px. It
     * does nothing if the position is not laid out.
     */
    public final void centerItem(int position, boolean animate) {
        View view = getLinearLayoutManager().findViewByPosition(position);
        if (view == null) {
            return;
        }
        setExpanded(view, true);
        int scrollX = (int) ((view.getLeft() - HSPHelper.getPreviewLeftMargin(getContext()) + HSPHelper.getPreviewScrollOffset(getContext()) / 2));
        if (animate) {
            smoothScrollBy(scrollX, 0);
        } else {
            scrollBy(scrollX, 0);
        }
    }

    /**
     * Expanded width is offset plus item width, collapsed width is item width, with the float item
     * width truncated to int. A null view, meaning a position that is not laid out, is ignored.
     */
    public final void setExpanded(View view, boolean expanded) {
        if (view == null) {
            return;
        }
        // 中间项的宽度多出宽度
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (expanded) {
            layoutParams.width = HSPHelper.getPreviewScrollOffset(getContext()) + (int) HSPHelper.getItemWidth(getContext());
        } else {
            layoutParams.width = (int) HSPHelper.getItemWidth(getContext());
        }
        view.setLayoutParams(layoutParams);
    }

    /* ---------------------------- 外部调用方法 ---------------------------- */

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setPressCallBack(PressCallBack pressCallBack) {
        this.pressCallBack = pressCallBack;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Only IDLE and DRAGGING change the flag; SETTLING leaves it as it was.
     */
    public void setDragging(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // 停止了
            dragging = false;
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // 拖动中
            dragging = true;
        }
    }

    public void onPageScrolled(int fromPosition, float positionOffset, int positionOffsetPixels) {
        // Follows the pager only while the pager is being dragged, the strip is not touched, and
        // it is not running its own scroll.
        if (dragging && !touching && !scrolling) {
            scrollByFraction(fromPosition, positionOffset);
        }
    }

    /**
     * Uses completely visible positions. A target outside them is smooth-scrolled on screen, and
     * the idle listener centers it later through scrollPending. A target inside them is centered
     * at once without animation. With no items both bounds are -1, so any position of 0 or more
     * takes the smooth path.
     */
    public void scrollToItem(int position) {
        int firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        int lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();

        if (position < firstVisibleItemPosition || position > lastVisibleItemPosition) {
            smoothScrollToPosition(position);
            scrollPending = true;
            scrolling = true;
            targetPosition = position;
        } else {
            centerItem(position, false);
            positioned = true;
        }
    }

    /**
     * Shares the extra width between fromPosition and the next item by fraction, then scrolls to
     * match. Example: fraction 0.25, offset 60, item 100 gives widths 145 and 115. With left 300,
     * screen 1080 and item space 20: 300 - 467 + (145 + 20 + 30) * 0.25 = -118.25, so the strip
     * scrolls by -118.
     */
    public final void scrollByFraction(int fromPosition, float fraction) {
        View formView = getLinearLayoutManager().findViewByPosition(fromPosition);
        if (formView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = formView.getLayoutParams();
        layoutParams.width = (int) ((1 - fraction) * HSPHelper.getPreviewScrollOffset(getContext())) + (int) HSPHelper.getItemWidth(getContext());
        formView.setLayoutParams(layoutParams);

        View toView = getLinearLayoutManager().findViewByPosition(fromPosition + 1);
        if (toView != null) {
            ViewGroup.LayoutParams toLayoutParams = toView.getLayoutParams();
            toLayoutParams.width = (int) (fraction * HSPHelper.getPreviewScrollOffset(getContext())) + (int) HSPHelper.getItemWidth(getContext());
            toView.setLayoutParams(toLayoutParams);
        }

        float totalX = formView.getLeft() - (DisplayUtil.getScreenWidth(getContext()) - layoutParams.width) / 2
                + (layoutParams.width + HSPHelper.getItemSpace(getContext()) + HSPHelper.getPreviewScrollOffset(getContext()) / 2) * fraction;
        scrollBy((int) totalX, 0);
    }

    /**
     * Has no effect when the position is not currently laid out.
     */
    public void setExpandedAt(int position, boolean expanded) {
        View view = getLinearLayoutManager().findViewByPosition(position);
        setExpanded(view, expanded);
    }

    /**
     * Receives the new midPosition from updateMidPosition.
     */
    public interface CallBack {
        /**
         * 屏幕中间位置变化
         *
         * @param position 中间位置（当前页面父布局 Item 的坐标）
         */
        void onMidPositionChanged(int position);
    }

    /**
     * Gets true on touch down and false on up or cancel; neither fires while locked.
     */
    public interface PressCallBack {
        /**
         * 按动时
         */
        void onPressed(boolean pressed);
    }
}
