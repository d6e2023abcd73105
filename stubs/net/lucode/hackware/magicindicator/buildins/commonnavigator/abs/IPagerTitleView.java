package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), which Maven Central
 * does not serve: a tab title told how the pager moves. Keeps the one-letter names the app's title views
 * override: a(int, int) = onDeselected, b(int, int) = onSelected, a(int, int, float, boolean) = onEnter,
 * b(int, int, float, boolean) = onLeave.
 */
public interface IPagerTitleView {

    /** onDeselected(index, totalCount) */
    void a(int index, int totalCount);

    /** onSelected(index, totalCount) */
    void b(int index, int totalCount);

    /** onEnter(index, totalCount, enterPercent, leftToRight): the page is coming into view. */
    void a(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** onLeave(index, totalCount, leavePercent, leftToRight): the page is going out of view. */
    void b(int index, int totalCount, float leavePercent, boolean leftToRight);
}
