/*
 * Enumerates three album card styles, each paired with a stable integer code that fromCode maps
 * back to a style.
 */
package com.belvoria.rwenie.adpter.helper;

import com.belvoria.rwenie.R;

public enum CardViewStyle {

    MATERIAL(0, R.layout.card_album_material),
    FLAT(1, R.layout.card_album_flat),
    COMPACT(2, R.layout.card_album_compact);

    public int code;

    static {
        int count = values().length;
    }

    public int getCode() {
        return code;
    }

    CardViewStyle(int v, int layoutRes) {
        this.code = v;
    }

    /**
     * Any code other than 1 or 2 falls back to MATERIAL, so 0, 5 and -1 all give MATERIAL.
     */
    public static CardViewStyle fromCode(int code) {

        switch (code) {
            case 1:
                return FLAT;
            case 2:
                return COMPACT;
            default:
                return MATERIAL;
        }
    }
}
