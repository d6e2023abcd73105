package com.belvoria.rwenie.utils;

import android.content.Context;

/**
 * Sizes of the horizontal preview strip (views/HorizontalPreviewRecyclerView): every item is
 * ITEM_WIDTH_DP wide with ITEM_SPACE_DP between items, and the item in the middle of the screen
 * is widened by PREVIEW_SCROLL_OFFSET_DP.
 */
public class HSPHelper {
    private static final float ITEM_WIDTH_DP = 36f;
    private static final float ITEM_SPACE_DP = 2f;
    private static final float PREVIEW_SCROLL_OFFSET_DP = 24f;

    /**
     * Width of an item that is not widened, in px.
     */
    public static float getItemWidth(Context context) {
        return Measure.dpToPxFloat(ITEM_WIDTH_DP, context);
    }

    /**
     * Space between two neighbouring items, in px.
     */
    public static int getItemSpace(Context context) {
        return Util.dpToPx(ITEM_SPACE_DP, context);
    }

    /**
     * Extra width of the widened middle item, in px.
     */
    public static int getPreviewScrollOffset(Context context) {
        return Util.dpToPx(PREVIEW_SCROLL_OFFSET_DP, context);
    }

    /**
     * Left edge, in px from the screen's left, that an item of base width has when it is
     * centred: (screen width - item width) / 2.
     */
    public static int getPreviewLeftMargin(Context context) {
        return (int) ((DisplayUtil.getScreenWidth(context) - getItemWidth(context)) / 2);
    }
}
