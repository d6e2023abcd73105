/*
 * Abstract binding that exposes four PatternLockPreviewView instances of one layout as final
 * fields numbered 0 to 3.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.widget.PatternLockPreviewView;

public abstract class ViewIntrudeGestureGroupBinding extends ViewDataBinding
{
    @NonNull
    public final PatternLockPreviewView lockPreview0;

    @NonNull
    public final PatternLockPreviewView lockPreview1;

    @NonNull
    public final PatternLockPreviewView lockPreview2;

    @NonNull
    public final PatternLockPreviewView lockPreview3;

    /**
     * The four previews arrive in order and are stored one to one; the implementation takes them
     * from slots 1 to 4 of its bindings array, so lockPreview2 is the view with id pw2.
     */
    public ViewIntrudeGestureGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, PatternLockPreviewView lockPreview0, PatternLockPreviewView lockPreview1, PatternLockPreviewView lockPreview2, PatternLockPreviewView lockPreview3)
    {
        super(_bindingComponent, _root, _localFieldCount);
        this.lockPreview0 = lockPreview0;
        this.lockPreview1 = lockPreview1;
        this.lockPreview2 = lockPreview2;
        this.lockPreview3 = lockPreview3;
    }
}
