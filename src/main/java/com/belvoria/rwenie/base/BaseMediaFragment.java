/*
 * Base for fragments that show one Media item. The item travels in the fragment arguments and is
 * read back in onCreate. Taps on a bound view are forwarded to a listener taken from the host
 * context.
 */
package com.belvoria.rwenie.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.belvoria.rwenie.data.bean.Media;

import org.horaapps.liz.ThemeHelper;

public abstract class BaseMediaFragment extends BaseFragment {

    public Media media;
    public MediaTapListener tapListener;

    @NonNull
    public static <T extends BaseMediaFragment> T withMedia(@NonNull T fragment, @NonNull Media media) {
        Bundle args = new Bundle();
        args.putParcelable("args_media", media);
        fragment.setArguments(args);
        return fragment;
    }

    public void bindTapListener(@NonNull View view) {
        view.setOnClickListener(v -> onMediaTapped());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MediaTapListener) {
            this.tapListener = (MediaTapListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readMediaArgument();
    }

    /**
     * Throws when no arguments were set; media ends up null if the Bundle lacks "args_media".
     */
    public final void readMediaArgument() {
        if (getArguments() == null)
            throw new RuntimeException("Must pass arguments to Media Fragments!");

        media = getArguments().getParcelable("args_media");
    }


    /**
     * tapListener is set only when the host context implements MediaTapListener, so the host must
     * implement it before any bound view is tapped.
     */
    public final void onMediaTapped() {
        tapListener.onMediaTap();
    }

    @Override
    public void a(ThemeHelper t) {
    }

    public interface MediaTapListener {
        void onMediaTap();
    }
}
