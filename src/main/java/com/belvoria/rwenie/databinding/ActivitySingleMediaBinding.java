/*
 * Base type for the single-media screen binding. It holds the root, bottom-bar and content frames,
 * the included light header binding, the image operation column, the photo pager and the preview
 * strip. Only the header is registered with setContainedBinding, so only its rebinds route through
 * this binding.
 */
package com.belvoria.rwenie.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.views.HackyViewPager;
import com.belvoria.rwenie.views.HorizontalPreviewRecyclerView;
import com.belvoria.rwenie.widget.OperationColumnImage;

public abstract class ActivitySingleMediaBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout bottomBarLayout;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final com.belvoria.rwenie.databinding.ViewHeaderLightBinding viewHeaderLight;
    @NonNull
    public final OperationColumnImage imageOperationColumn;
    @NonNull
    public final HackyViewPager photosPager;
    @NonNull
    public final HorizontalPreviewRecyclerView previewRecycler;
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * rootLayout comes first in the parameters even though it is declared last. The implementation
     * passes slot 0 here, so any reordering of parameters must be mirrored there.
     */
    public ActivitySingleMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout
        , FrameLayout bottomBarLayout
        , FrameLayout contentLayout
        , com.belvoria.rwenie.databinding.ViewHeaderLightBinding viewHeaderLight
        , OperationColumnImage imageOperationColumn
        , HackyViewPager photosPager
        , HorizontalPreviewRecyclerView previewRecycler
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarLayout = bottomBarLayout;
        this.contentLayout = contentLayout;
        this.viewHeaderLight = viewHeaderLight;
        setContainedBinding(this.viewHeaderLight);
        this.imageOperationColumn = imageOperationColumn;
        this.photosPager = photosPager;
        this.previewRecycler = previewRecycler;
        this.rootLayout = rootLayout;
    }
}
