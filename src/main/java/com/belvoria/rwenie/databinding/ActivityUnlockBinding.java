/*
 * Base type for the unlock layout binding. Each view is exposed under two field names that point
 * to the same object. The included frozen-lock binding is registered once with
 * setContainedBinding, so its rebinds route through this binding.
 */
package com.belvoria.rwenie.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.widget.LockGestureView;
import com.belvoria.rwenie.widget.LockNumberView;

public abstract class ActivityUnlockBinding extends ViewDataBinding {

    @NonNull
    public final LockGestureView lockGestureView;
    @NonNull
    public final LockNumberView lockNumberView;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final ViewFrozenLockBinding viewFrozenLock;
    @NonNull
    public final LockGestureView gestureLockView;
    @NonNull
    public final LockNumberView numberLockView;
    @NonNull
    public final SurfaceView cameraPreview;
    @NonNull
    public final ViewFrozenLockBinding thawLayout;

    public ActivityUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount, LockGestureView lockGestureView
        , LockNumberView lockNumberView
        , Button openCarame
        , SurfaceView surfaceView
        , Button takePic
        , ViewFrozenLockBinding viewFrozenLock
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lockGestureView = lockGestureView;
        this.lockNumberView = lockNumberView;
        this.surfaceView = surfaceView;
        this.viewFrozenLock = viewFrozenLock;
        setContainedBinding(this.viewFrozenLock);
        // These four fields are aliases of the ones above rather than separate views; for example,
        // gestureLockView and lockGestureView are the same LockGestureView instance.
        this.gestureLockView = lockGestureView;
        this.numberLockView = lockNumberView;
        this.cameraPreview = surfaceView;
        // thawLayout needs no second setContainedBinding call because it is the object already
        // registered above.
        this.thawLayout = viewFrozenLock;
    }
}
