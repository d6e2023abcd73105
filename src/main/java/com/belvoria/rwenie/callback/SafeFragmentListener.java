package com.belvoria.rwenie.callback;

/**
 * Single no-argument callback that implementers use to react to a safe-fragment event.
 */
public interface SafeFragmentListener {
    void onSafeFragmentEvent();
}
