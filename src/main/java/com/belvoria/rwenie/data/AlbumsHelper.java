/*
 * Thin static pass-through that exposes the sorting mode and sorting order held in Prefs, both
 * marked non-null.
 */
package com.belvoria.rwenie.data;

import androidx.annotation.NonNull;

import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;
import com.belvoria.rwenie.utils.preferences.Prefs;

public class AlbumsHelper {

    @NonNull
    public static SortingMode getSortingMode() {
        return Prefs.getSortingMode();
    }

    @NonNull
    public static SortingOrder getSortingOrder() {
        return Prefs.getSortingOrder();
    }
}
