/*
 * Extends the blurred popup dialog so the anchor view stays visible on top of it. showAtView
 * snapshots the anchor into a bitmap before the popup opens. Once the popup reports its position,
 * an image view holding that snapshot is added to the content view.
 */
package com.belvoria.rwenie.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

//支持对点击控件进行高亮
public class HighlightBlurPopupDialogFragment extends EasyBlurPopupDialogFragment {
    public Bitmap snapshot;

    public HighlightBlurPopupDialogFragment() {}

    public static HighlightBlurPopupDialogFragment newInstance(Context context) {
        return new HighlightBlurPopupDialogFragment(context);
    }

    public HighlightBlurPopupDialogFragment(Context context) {
        setContext(context);
    }

    @Override
    public void showAtView(View view, FragmentManager fragmentManager) {
        // The capture happens before super.showAtView, so the bitmap holds the view as it looked
        // before the popup covered the screen.
        snapshot = captureView(view);
        super.showAtView(view, fragmentManager);
    }


    @Override
    public View createContentView() {
        return super.createContentView();
    }
    @Override
    public void onPopupPositioned() {
        ImageView tmp = new ImageView(getContext());
        // Sized from visibleRect and offset by the difference between the right and bottom edges
        // of anchorRect and visibleRect, both of which the superclass provides.
        tmp.setLayoutParams(new ViewGroup.LayoutParams(visibleRect.right, visibleRect.bottom));
        tmp.setImageBitmap(snapshot);
        tmp.setX(anchorRect.right - visibleRect.right);
        tmp.setY(anchorRect.bottom - visibleRect.bottom);
        contentView.addView(tmp);
    }

    public final Bitmap captureView(View view) {
        // Sized to the view's current width and height; a view that has not been laid out has zero
        // size, which createBitmap rejects.
        Bitmap subBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(subBitmap);
        view.draw(canvas);
        return subBitmap;
    }
}
