/*
 * Marker interface with no methods, so implementers take on no obligations.
 */
package com.belvoria.rwenie.callback;

public interface NothingToShowListener {
}
