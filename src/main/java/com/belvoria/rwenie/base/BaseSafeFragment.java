/*
 * Base for data-bound fragments. onAttach picks up optional title bar, bottom bar and fragment
 * listeners from the host context. updatePreviewIcon keeps an eye icon in step with
 * PreviewMaskHelper's mask state.
 */
package com.belvoria.rwenie.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.callback.AddToShowBottomBarListener;
import com.belvoria.rwenie.callback.AddToShowTitleBarListener;
import com.belvoria.rwenie.callback.SafeFragmentListener;
import com.belvoria.rwenie.helper.PreviewMaskHelper;
import com.belvoria.rwenie.widget.SelectedActionBar;

public abstract class BaseSafeFragment<DB extends ViewDataBinding> extends RwenBaseFragment<DB> {

    public AddToShowTitleBarListener titleBarListener;
    public AddToShowBottomBarListener bottomBarListener;
    public SelectedActionBar selectedActionBar;
    public SafeFragmentListener safeListener;


    /**
     * Each listener stays null when the host context does not implement its interface, so
     * subclasses must check for null before using it; selectedActionBar is not assigned here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddToShowTitleBarListener) {
            this.titleBarListener = (AddToShowTitleBarListener) context;
        }
        if (context instanceof AddToShowBottomBarListener) {
            this.bottomBarListener = (AddToShowBottomBarListener) context;
        }
        if (context instanceof SafeFragmentListener) {
            this.safeListener = (SafeFragmentListener) context;
        }
    }


    /**
     * Does nothing before the view exists or when the layout has no R.id.ic_eye. Otherwise it
     * shows the open-eye icon while the mask is active and the closed-eye icon when it is not, so
     * call it after the mask state changes.
     */
    public void updatePreviewIcon() {
        View view = getView();
        if (view == null) return;
        ImageView ivEye = view.findViewById(R.id.ic_eye);
        if (ivEye == null) return;
        ivEye.setImageResource(PreviewMaskHelper.isMaskActive()
                ? R.drawable.ic_eye_open_128
                : R.drawable.ic_eye_close_128);
    }


}
