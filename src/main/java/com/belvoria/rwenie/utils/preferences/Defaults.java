/*
 * Default int codes that Prefs reads when nothing is stored: date sorting, descending order and
 * the material card style.
 */
package com.belvoria.rwenie.utils.preferences;

import com.belvoria.rwenie.adpter.helper.CardViewStyle;
import com.belvoria.rwenie.data.sort.SortingMode;
import com.belvoria.rwenie.data.sort.SortingOrder;

public final class Defaults {

    public static final int defaultSortingMode = SortingMode.DATE.getCode();

    public static final int defaultSortingOrder = SortingOrder.DESCENDING.getCode();

    public static final int defaultCardViewStyle = CardViewStyle.MATERIAL.getCode();

}
