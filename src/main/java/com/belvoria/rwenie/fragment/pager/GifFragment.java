/*
 * Shows one media item as an animated GIF page. newInstance attaches the Media through the base
 * class's withMedia, and onCreateView builds a GifImageView in code, with no layout, and points it
 * at the item's URI.
 */
package com.belvoria.rwenie.fragment.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.belvoria.rwenie.base.BaseMediaFragment;
import com.belvoria.rwenie.data.bean.Media;

import pl.droidsonroids.gif.GifImageView;

public class GifFragment extends BaseMediaFragment {

    @NonNull
    public static GifFragment newInstance(@NonNull Media media) {
        GifFragment fragment = new GifFragment();
        withMedia(fragment, media);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GifImageView gifImageView = new GifImageView(getContext());
        gifImageView.setImageURI(media.getUri());
        // Tap handling comes from the base class, as it does for the image and video pages, so a
        // GIF page reacts to taps the same way.
        bindTapListener(gifImageView);

        return gifImageView;
    }
}
