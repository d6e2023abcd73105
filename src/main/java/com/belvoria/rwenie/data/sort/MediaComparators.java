/*
 * Picks one media comparator from the SortingMode, with the path as the key for any mode without
 * its own case. For descending order it swaps that comparator's arguments. Each key is used alone,
 * with no tie-break. Here the type key compares only the MIME type and gives directories no rank
 * of their own.
 */
package com.belvoria.rwenie.data.sort;

import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.utils.NumericComparator;

import java.util.Comparator;

public class MediaComparators {

    public static Comparator<Media> comparatorFor(SortingMode sortingMode, SortingOrder sortingOrder) {
        Comparator<Media> sortMode = MediaComparators.byMode(sortingMode);
        return sortingOrder == SortingOrder.ASCENDING ? sortMode : MediaComparators.reversedOf(sortMode);
    }

    public static Comparator<Media> byName() {
        // Case-sensitive comparison of the raw names.
        return (f1, f2) -> f1.getName().compareTo(f2.getName());
    }

    public static Comparator<Media> byNumericName() {
        // Natural ordering without lowercasing, so letter case still affects the result.
        return (f1, f2) -> NumericComparator.compareNatural(f1.getName(), f2.getName());
    }

    public static Comparator<Media> byPath() {
        return (f1, f2) -> f1.getPath().compareTo(f2.getPath());
    }

    public static Comparator<Media> bySize() {
        // Long.compare avoids subtracting sizes.
        return (f1, f2) -> Long.compare(f1.getSize(), f2.getSize());
    }

    public static Comparator<Media> byType() {
        return (f1, f2) -> f1.getMimeType().compareTo(f2.getMimeType());
    }
    
    public static Comparator<Media> byMode(SortingMode sortingMode) {
        switch (sortingMode) {
            default: {
                // The path is the fallback for modes such as NUMERIC's neighbours that have no
                // case of their own.
                return MediaComparators.byPath();
            }
            case NUMERIC: {
                return MediaComparators.byNumericName();
            }
            case TYPE: {
                return MediaComparators.byType();
            }
            case SIZE: {
                return MediaComparators.bySize();
            }
            case NAME: {
                return MediaComparators.byName();
            }
        }
    }

    public static <T> Comparator<T> reversedOf(Comparator<T> comparator) {
        // Generic, so it reverses any comparator by swapping its arguments.
        return (f1, f2) -> comparator.compare(f2, f1);
    }
}
