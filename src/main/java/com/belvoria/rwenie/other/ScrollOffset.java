/*
 * Mutable pair of horizontal and vertical scroll offsets held as public ints.
 */
package com.belvoria.rwenie.other;

public class ScrollOffset {
    public int offsetX;
    public int offsetY;

    public ScrollOffset(int offsetX, int offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
}
