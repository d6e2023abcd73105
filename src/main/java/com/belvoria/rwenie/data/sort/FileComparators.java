/*
 * Maps a SortingMode to a single-key file comparator and, for descending order, swaps that
 * comparator's arguments. The key is the path for any mode without its own case, or else the
 * natural-order name, the directory flag with MIME type, the size or the raw name. Unlike the
 * album comparators, there is no favorite rank and no tie-break. Two files that are equal on the
 * chosen key therefore compare as 0.
 */
package com.belvoria.rwenie.data.sort;

import com.belvoria.rwenie.data.bean.File1;
import com.belvoria.rwenie.utils.NumericComparator;

import java.util.Comparator;

public class FileComparators {

    public static Comparator<File1> comparatorFor(SortingMode sortingMode, SortingOrder sortingOrder) {
        Comparator<File1> sortMode = FileComparators.byMode(sortingMode);
        return sortingOrder == SortingOrder.ASCENDING ? sortMode : FileComparators.reversedOf(sortMode);
    }

    public static Comparator<File1> byName() {
        // Case-sensitive: an uppercase initial sorts before any lowercase one.
        return (f1, f2) -> f1.getName().compareTo(f2.getName());
    }

    public static Comparator<File1> byNumericName() {
        return (f1, f2) -> NumericComparator.compareNatural(f1.getName(), f2.getName());
    }

    public static Comparator<File1> byPath() {
        return (f1, f2) -> f1.getPath().compareTo(f2.getPath());
    }

    public static Comparator<File1> bySize() {
        // Long.compare gives the sign without subtracting the two sizes.
        return (f1, f2) -> Long.compare(f1.getSize(), f2.getSize());
    }

    public static Comparator<File1> byType() {
        return (f1, f2) -> {
            // The XOR is true only when exactly one side is a directory, and the directory then
            // wins: (dir, file) gives -1. The reversal in comparatorFor moves directories to the
            // end when the order is descending.
            if (f1.isDirectory() ^ f2.isDirectory()) {
                return f2.isDirectory() ? 1 : -1;
            }
            // Both directories or both files fall through to a case-sensitive MIME type
            // comparison.
            return f1.getMimeType().compareTo(f2.getMimeType());
        };
    }

    public static Comparator<File1> byMode(SortingMode sortingMode) {
        switch (sortingMode) {
            // Modes with no case below sort by full path.
            default: {
                return FileComparators.byPath();
            }
            case NUMERIC: {
                return FileComparators.byNumericName();
            }
            case TYPE: {
                return FileComparators.byType();
            }
            case SIZE: {
                return FileComparators.bySize();
            }
            case NAME: {
                return FileComparators.byName();
            }
        }
    }

    public static <T> Comparator<T> reversedOf(Comparator<T> comparator) {
        // A tie stays 0 after the swap, so reversal never breaks ties.
        return (f1, f2) -> comparator.compare(f2, f1);
    }
}
