/*
 * Base for themed fragments; onAttach checks, after the superclass attach runs, whether the host
 * context implements NothingToShowListener.
 */
package com.belvoria.rwenie.base;

import android.content.Context;

import com.belvoria.rwenie.callback.NothingToShowListener;

import org.horaapps.liz.ThemedFragment;

public abstract class BaseFragment extends ThemedFragment {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NothingToShowListener) {
            NothingToShowListener listener = (NothingToShowListener) context;
        }
    }

}
