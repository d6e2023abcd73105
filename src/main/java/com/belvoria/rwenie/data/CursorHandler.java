/*
 * Generic contract that maps a Cursor to one value of type T.
 */
package com.belvoria.rwenie.data;

import android.database.Cursor;

public interface CursorHandler<T> {

    T read(Cursor cursor);
}
