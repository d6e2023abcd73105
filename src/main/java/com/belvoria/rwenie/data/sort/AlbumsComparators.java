/*
 * Builds album comparators in two layers: a comparator that ranks by favorite flag, wrapped by one
 * tie-break key that SortingMode selects (natural-order name, item count, lowercase name, or path
 * for every other mode). comparatorFor picks the favorite comparator from the order, passes it to
 * comparatorForMode for the tie-break, and reverses the whole chain when the order is descending.
 * The descending path flips the favorite rank twice, once by choosing favoriteDescending and once
 * by reversal, so the two flips cancel. As a result, favorites lead in both orders and only the
 * tie-break key changes direction.
 */
package com.belvoria.rwenie.data.sort;

import com.belvoria.rwenie.data.bean.Album;
import com.belvoria.rwenie.utils.NumericComparator;

import java.util.Comparator;

public class AlbumsComparators {

    public static Comparator<Album> comparatorFor(SortingMode s, SortingOrder sortingOrder) {
        Comparator<Album> comparator = AlbumsComparators.comparatorForMode(s, AlbumsComparators.orderComparator(sortingOrder));
        // Descending example: comparing favorite A with plain B runs the chain as (B, A), so
        // favoriteDescending(B, A) = favoritesFirst(A, B) = -1, and A still comes before B.
        return sortingOrder == SortingOrder.ASCENDING ? comparator : AlbumsComparators.reversedOf(comparator);
    }

    public static Comparator<Album> reversedOf(Comparator<Album> comparator) {
        // Swapping the arguments reverses every layer of the wrapped chain at once, including the
        // favorite rank.
        return (album1, album2) -> comparator.compare(album2, album1);
    }

    public static Comparator<Album> orderComparator(SortingOrder sortingOrder) {
        return sortingOrder == SortingOrder.ASCENDING ? AlbumsComparators.favoritesFirst() : AlbumsComparators.favoriteDescending();
    }

    public static Comparator<Album> favoritesFirst() {
        return (album1, album2) -> {
            // Equal flags give 0, which is what lets the then-by wrappers fall through to their
            // own key.
            if (album1.isFavorite() == album2.isFavorite()) {
                return 0;
            }
            return album1.isFavorite() ? -1 : 1;
        };
    }

    public static Comparator<Album> comparatorForMode(SortingMode s, Comparator<Album> comparator) {
        switch (s) {
            // Any mode without its own case here, such as TYPE, ends in the path tie-break.
            default: {
                return AlbumsComparators.thenBySecondaryKey(comparator);
            }
            case NUMERIC: {
                return AlbumsComparators.thenByNumericName(comparator);
            }
            case SIZE: {
                return AlbumsComparators.thenBySize(comparator);
            }
            case NAME: {
                return AlbumsComparators.thenByName(comparator);
            }
        }
    }

    public static Comparator<Album> favoriteDescending() {
        // Same as favoritesFirst with the arguments swapped, so non-favorites rank first.
        return (album1, album2) -> AlbumsComparators.favoritesFirst().compare(album2, album1);
    }

    public static Comparator<Album> thenByNumericName(Comparator<Album> fallback) {
        return (album1, album2) -> {
            int result = fallback.compare(album1, album2);
            // Both names are lowercased so letter case does not split the natural ordering of
            // otherwise equal names.
            return result == 0 ? NumericComparator.compareNatural(album1.getName().toLowerCase(), album2.getName().toLowerCase()) : result;
        };
    }

    public static Comparator<Album> thenBySize(Comparator<Album> fallback) {
        return (album1, album2) -> {
            int result = fallback.compare(album1, album2);
            // The difference of counts sets the sign: 3 items against 5 gives -2, so the smaller
            // album sorts first before any reversal.
            return result == 0 ? album1.getCount() - album2.getCount() : result;
        };
    }

    public static Comparator<Album> thenByName(Comparator<Album> comparator) {
        return (album1, album2) -> {
            int result = comparator.compare(album1, album2);
            // Lowercasing makes this ordering case-insensitive, unlike the file and media name
            // keys.
            return result == 0 ? album1.getName().toLowerCase().compareTo(album2.getName().toLowerCase()) : result;
        };
    }

    public static Comparator<Album> thenBySecondaryKey(Comparator<Album> comparator) {
        return (album1, album2) -> {
            int result = comparator.compare(album1, album2);
            // Path is compared with plain String.compareTo, which is case-sensitive.
            return result == 0 ? album1.getPath().compareTo(album2.getPath()) : result;
        };
    }
}
