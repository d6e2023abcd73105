/*
 * Shows a plain list with one preview row per media in mediaList. Each row is bound through
 * MediaBindHelper with album placeholders and the safe flag off. removeMedia removes an item and
 * animates its row away.
 */
package com.belvoria.rwenie.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.helper.MediaBindHelper;
import com.belvoria.rwenie.data.bean.Media;
import com.belvoria.rwenie.databinding.ItemMediaScrollPreviewBinding;

import java.util.ArrayList;

import org.horaapps.liz.ThemeHelper;
import org.horaapps.liz.ThemedAdapter;
import org.horaapps.liz.ThemedViewHolder;

public class ScrollPreviewAdapter extends ThemedAdapter<ThemedViewHolder> {
    public ArrayList<Media> mediaList;

    public static class ViewHolder extends ThemedViewHolder {
        public ItemMediaScrollPreviewBinding binding;
        public ViewHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
        }

        @Override
        public void a(ThemeHelper themeHelper) {

        }
    }

    /**
     * Keeps the caller's list itself, so changes the caller makes to it need a notify call to
     * reach the view.
     */
    public ScrollPreviewAdapter(Context context, ArrayList<Media> mediaList) {
        super(context);
        this.mediaList = mediaList;
    }

    /**
     * The media must be in the list, since an index of -1 from indexOf makes remove throw.
     */
    public void removeMedia(Media media) {
        int index = mediaList.indexOf(media);
        mediaList.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    @NonNull
    @Override
    public ThemedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_media_scroll_preview, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ThemedViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Context context = holder.itemView.getContext();
        ViewHolder h = (ViewHolder) holder;
        Media media = mediaList.get(position);
        // Passes false for the safe flag, so this list is bound without the preview mask and with
        // album placeholders.
        MediaBindHelper.bindMediaView(context, media, h.itemView, h.binding.ivMedia, false, R.drawable.bk_album_placeholder, R.drawable.bk_album_placeholder_blur);
    }
}
