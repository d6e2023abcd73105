/*
 * Blurred-background popup that places a content box next to an anchor view. The caller configures
 * it with chained setters that return T through self(), then showAtView records the anchor's
 * screen rectangle and shows the fragment. onCreateDialog inflates a full-screen transparent
 * dialog. setupPopupLayout then sizes the content box and swaps in the view from
 * createContentView. After the first layout pass it computes an x/y position from anchorRect, the
 * measured box size and the chosen modes, and calls onPopupPositioned. setContext must run before
 * setWidthRatio, and the anchor must be captured before the dialog is created.
 */
package com.belvoria.rwenie.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.belvoria.extendui.blurDialogFragment.SupportBlurDialogFragment;
import com.belvoria.rwenie.App;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.databinding.DialogBlurAlbumContentMenuBinding;
import com.belvoria.rwenie.utils.DisplayUtil;

public class BaseBlurPopupDialogFragment <T> extends SupportBlurDialogFragment {
    /**
     * Root of the inflated popup, set in onCreateDialog before setupPopupLayout. The layout
     * listener reads its screen location from it.
     */
    public ViewGroup contentView;
    /**
     * Screen rectangle of the anchor taken in showAtView. The layout listener shifts it in place
     * by the status bar height, once.
     */
    public Rect anchorRect = new Rect();
    public Rect visibleRect = new Rect();
    public Context context;
    public int dialogWidth = -2; // WRAP_CONTENT
    /**
     * The ratio alone does not change dialogWidth; only setWidthRatio turns it into pixels.
     */
    public float widthRatio = 0.5f;

    /**
     * Horizontal modes are 3, 4, 7, 8 and 9, and vertical modes are 1, 2, 5 and 6. The plain modes
     * line the popup's edge up with the same anchor edge, so the popup overlaps the anchor. The
     * OUTSIDE modes place it beside the anchor and flip to the other side when it would leave the
     * screen.
     */
    protected static final int LEFT=4;
    protected static final int RIGHT=3;
    protected static final int OUTSIDE_LEFT=8;
    protected static final int OUTSIDE_RIGHT=7;
    protected static final int OUTSIDE_ALIGN_CENTER_HORIZONTAL=9;
    protected static final int TOP=1;
    protected static final int BOTTOM=2;
    protected static final int OUTSIDE_TOP=5;
    protected static final int OUTSIDE_BOTTOM=6;

    /**
     * By default the popup sits centered horizontally and just below the anchor.
     */
    public int horizontalPosition = OUTSIDE_ALIGN_CENTER_HORIZONTAL;
    public int verticalPosition = OUTSIDE_BOTTOM;

    @Override
    public boolean isRenderScriptEnabled() {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public int getBlurRadius() {
        return 8;
    }

    @Override
    public float getDownScaleFactor() {
        return 3.0f;
    }

    @Override
    public boolean isActionBarBlurred() {
        return false;
    }

    @Override
    public boolean isDimmingEnabled() {
        return false;
    }

    @Override
    public boolean isDebugEnabled() {
        return App.flavorEnabled;

    }

    /**
     * Returning null keeps whatever children the popup layout already has in popupContent.
     */
    public View createContentView(){
        // you shall override this method and return a view
        return null;
    }

    /**
     * view must be the inflated dialog_blur_album_content_menu root, because it is bound as
     * DialogBlurAlbumContentMenuBinding. contentView must already be set, because the layout
     * listener reads it.
     */
    public void setupPopupLayout(View view){
        // The root fills the whole window, so a tap that reaches it outside the content box
        // dismisses the popup.
        view.setOnClickListener(v -> {
            dismiss();
        });
        DialogBlurAlbumContentMenuBinding binding = DataBindingUtil.bind(view);

        ViewGroup.LayoutParams params = binding.popupContent.getLayoutParams();
        // -2 leaves the box at wrap-content width unless setWidthRatio stored a pixel width.
        params.width = dialogWidth;
        binding.popupContent.setLayoutParams(params);

        View contentView = createContentView();
        if(contentView != null) {
            binding.popupContent.removeAllViews();
            binding.popupContent.addView(contentView);
        }

        // Measured sizes are only known after layout, so positioning waits for this callback. The
        // listener removes itself at the end; without that, every later layout would subtract the
        // status bar from anchorRect again.
        binding.popupContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect popupRect = new Rect();
                int[] location = new int[2];
                int[] location2 = new int[2];
                BaseBlurPopupDialogFragment.this.contentView.getLocationOnScreen(location);
                BaseBlurPopupDialogFragment.this.contentView.getLocationInWindow(location2);
                BaseBlurPopupDialogFragment.this.contentView.getGlobalVisibleRect(popupRect);

                // A window whose root is not at screen y 0 starts below the status bar, so the
                // anchor's screen coordinates are moved into window coordinates. For example, an
                // anchor top of 300 with a 60-pixel status bar becomes 240.
                if(location[1] != 0){
                    // status bar
                    anchorRect.top -= DisplayUtil.getStatusBarHeight(view.getContext());
                    anchorRect.bottom -= DisplayUtil.getStatusBarHeight(view.getContext());
                }

                int screenHeight = DisplayUtil.getScreenHeight(getContext());
                int screenWidth = DisplayUtil.getScreenWidth(getContext());

                // These locals shadow the dialogWidth field and hold the measured pixel size, even
                // when the field is -2.
                int dialogHeight = binding.popupContent.getMeasuredHeight();
                int dialogWidth = binding.popupContent.getMeasuredWidth();

                int posX = 0;
                int posY = 0;

                // TOP aligns the box's top with the anchor's top and flips upward if it would pass
                // the screen bottom. BOTTOM aligns the bottoms when the box fits above y 0.
                if (verticalPosition == TOP) {
                    posY = anchorRect.top;
                    if (posY + dialogHeight > screenHeight) {
                        posY = posY - dialogHeight;
                    }
                } else if (verticalPosition == BOTTOM) {
                    posY = anchorRect.bottom;
                    if (posY - dialogHeight >= 0) {
                        posY = posY - dialogHeight;
                    }
                } else if (verticalPosition == OUTSIDE_TOP) {
                    posY = anchorRect.top;
                    if (posY  - dialogHeight < 0) {
                        posY = anchorRect.bottom;
                    } else {
                        posY = posY  - dialogHeight;
                    }
                } else if (verticalPosition == OUTSIDE_BOTTOM) {
                    // Example: anchor top 800, bottom 900, box height 300, screen height 1000. 900
                    // + 300 is more than 1000, so the box moves above the anchor to y = 800 − 300
                    // = 500.
                    posY = anchorRect.bottom;
                    if (posY + dialogHeight > screenHeight) {
                        posY = anchorRect.top;
                        posY = posY - dialogHeight;
                    }
                }

                // LEFT and RIGHT align the box with the anchor's matching edge. OUTSIDE_LEFT and
                // OUTSIDE_RIGHT put it beside the anchor and switch sides when it would leave the
                // screen. Only the centered mode below clamps to the screen.
                if (horizontalPosition == LEFT) {
                    posX = anchorRect.left;
                    if (posX + dialogWidth > screenWidth) {
                        posX = posX - dialogWidth;
                    }
                } else if (horizontalPosition == RIGHT) {
                    posX = anchorRect.right;
                    if (posX - dialogWidth >= 0) {
                        posX = posX - dialogWidth;
                    }
                } else if (horizontalPosition == OUTSIDE_LEFT) {
                    posX = anchorRect.left;
                    if (posX - dialogWidth < 0) {
                        posX = anchorRect.right;
                    } else {
                        posX = posX - dialogWidth;
                    }
                } else if (horizontalPosition == OUTSIDE_RIGHT) {
                    posX = anchorRect.right;
                    if (posX + dialogWidth > screenWidth) {
                        posX = anchorRect.left;
                        posX = posX - dialogWidth;
                    }
                } else if (horizontalPosition==OUTSIDE_ALIGN_CENTER_HORIZONTAL) {
                    // Example: anchor from 900 to 1000, box width 400, screen width 1080. posX =
                    // 950 − 200 = 750, and 750 + 400 passes 1080, so it is clamped to 1080 − 400 =
                    // 680.
                    posX = anchorRect.left + (anchorRect.right - anchorRect.left) / 2 - dialogWidth / 2;
                    if (posX >= 0){
                        if (posX + dialogWidth > screenWidth) {
                            posX = screenWidth - dialogWidth;
                        }
                    } else {
                        posX = 0;
                    }
                }

                binding.popupContent.setX(posX);
                binding.popupContent.setY(posY);

                // Subclasses run this once the box has its final position, before the listener
                // removes itself.
                onPopupPositioned();

                binding.popupContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
    }

    public void onPopupPositioned(){

    }

    /**
     * Unchecked cast. T must be the subclass itself, as in EasyBlurPopupDialogFragment, or callers
     * get a ClassCastException where they use the result.
     */
    public T self(){
        return (T)this;
    }

    public T setContext(Context context){
        this.context = context;

        return  self();
    }

    public T setHorizontalPosition(int pos){
        this.horizontalPosition = pos;

        return  self();
    }

    public T setVerticalPosition(int pos){
        this.verticalPosition = pos;

        return  self();
    }

    public T setWidthRatio(float ratio){
        this.widthRatio = ratio;

        // Reads the screen width through context, so setContext must come first. For example, 1080
        // × 0.5 gives 540 pixels.
        dialogWidth = (int)(DisplayUtil.getScreenWidth(context) * widthRatio);

        return  self();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Needs the fragment to be attached to an activity for both the inflater and the dialog.
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.dialog_blur_album_content_menu, null);

        Dialog dialog = new Dialog(getActivity(), 0);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popupView);
        dialog.setCanceledOnTouchOutside(true);

        // Stored before setupPopupLayout so that the layout listener can read the popup's
        // location.
        contentView = (ViewGroup)popupView;
        setupPopupLayout(popupView);

        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params= window.getAttributes();
        // A full-screen window with a transparent background and no dimming lets the content box
        // be placed freely with setX and setY.
        params.gravity= Gravity.BOTTOM;
        params.width=WindowManager.LayoutParams.MATCH_PARENT;
        params.height=WindowManager.LayoutParams.MATCH_PARENT;
        params.dimAmount=0;
        window.getDecorView().setPadding(0,0,0,0);
        window.setAttributes(params);
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void showAtView(View view, FragmentManager manager){
        // The global visible rectangle is in screen coordinates. The layout listener later
        // corrects it for the status bar.
        view.getGlobalVisibleRect(anchorRect);
        view.getLocalVisibleRect(visibleRect);

        show(manager, "");

    }


}
