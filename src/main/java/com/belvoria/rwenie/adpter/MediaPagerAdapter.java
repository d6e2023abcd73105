/*
 * Serves one pager page per Media in the list passed in, choosing a video, GIF or image fragment
 * by the item's type, and records each live fragment by position so other code can reach the page
 * being shown.
 */
package com.belvoria.rwenie.adpter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.fragment.pager.GifFragment;
import com.belvoria.rwenie.fragment.pager.ImageFragment;
import com.belvoria.rwenie.fragment.pager.VideoFragment;

import java.util.ArrayList;

public class MediaPagerAdapter extends FragmentStatePagerAdapter{

    public ArrayList<Media> medias;
    public SparseArray<Fragment> fragments = new SparseArray<>();

    public MediaPagerAdapter(FragmentManager fragmentManager, ArrayList<Media> medias) {
        super(fragmentManager);
        this.medias = medias;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Dropping the entry here limits fragments to pages the pager still holds.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return medias.size();
    }

    @Override
    public Fragment getItem(int i) {
        Media media = medias.get(i);

        // Video is checked before GIF, so an item flagged as both gets the video page.
        if (media.isVideo()) return VideoFragment.newInstance(media);
        else if (media.isGif()) return GifFragment.newInstance(media);
        return ImageFragment.newInstance(media);
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, createdFragment);
        return createdFragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, so edits to medias
        // such as removals show up at once.
        return POSITION_NONE;
    }

}
