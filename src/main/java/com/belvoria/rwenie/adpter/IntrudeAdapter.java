/*
 * Binds one row per recorded intrusion: the failed-try count, date, time, relative time and the
 * intruder picture. The row also has a collapsible drawer that lists the entered passwords. The
 * drawer starts collapsed on every bind, and its open button toggles visibility and then animates
 * the row to its new height. The drawer content is rebuilt each bind, in rows of four gesture
 * previews or two numbers.
 */
package com.belvoria.rwenie.adpter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.data.bean.Intrude;
import com.belvoria.rwenie.databinding.ViewIntrudeGestureGroupBinding;
import com.belvoria.rwenie.databinding.ViewIntrudeNumberGroupBinding;
import com.belvoria.rwenie.other.LayoutAnimator;
import com.belvoria.rwenie.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class IntrudeAdapter extends BaseQuickAdapter<Intrude, BaseViewHolder> {

    public IntrudeAdapter(List<Intrude> data) {
        super(R.layout.item_intrude, data);
    }

    /**
     * Call after changing a child's visibility, because the new height is measured right away. The
     * parent supplies the width limit, so a view without a parent throws.
     */
    public final void animateHeightChange(final View view) {
        final View parent = (View) view.getParent();
        if (parent == null) {
            throw new IllegalStateException("Cannot animate the layout of a view that has no parent");
        }

        // The height from the last layout pass, taken before re-measuring overwrites it, is the
        // animation's start value.
        final int initialHeight = view.getMeasuredHeight();

        // AT_MOST the parent width with an unspecified height gives the height the content needs,
        // which is the end value.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        // The height of the view after measuring as it would be during a layout pass.
        final int targetHeight = view.getMeasuredHeight();

        Animator animator = LayoutAnimator.createHeightAnimator(view, initialHeight, targetHeight);
        // At the end, width goes back to MATCH_PARENT and height to WRAP_CONTENT, so later content
        // changes size the row normally instead of keeping the animated height.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }


    @Override
    public void convert(BaseViewHolder helper, Intrude item) {
        helper.setText(R.id.count, "连续输错" + item.getTriesCount() + "次");
        helper.setText(R.id.date, Util.formatDate(item.getHappenTime(), "/"));
        helper.setText(R.id.time, Util.formatTime(item.getHappenTime()));
        helper.setText(R.id.time_describe, Util.formatRelativeTime(item.getHappenTime()));
        Glide.with(getContext())
                .load(item.getIntruderPicturePath())
                .placeholder(R.drawable.ic_portrait_128)
                .into((ImageView) helper.findView(R.id.pic));
        View drawer = helper.findView(R.id.drawer);
        // Collapsed on each bind, so a recycled row doesn't stay open from the previous item.
        drawer.setVisibility(View.GONE);
        ImageView open = helper.findView(R.id.open);
        // Visibility is changed before animateHeightChange, so its measure sees the new drawer
        // state.
        open.setOnClickListener(v -> {
            if (drawer.getVisibility() == View.GONE) {
                drawer.setVisibility(View.VISIBLE);
                animateHeightChange(helper.itemView);
                open.setImageResource(R.drawable.ic_circle_points_up_grey_128);
            } else {
                drawer.setVisibility(View.GONE);
                animateHeightChange(helper.itemView);
                open.setImageResource(R.drawable.ic_circle_points_down_grey_128);
            }
        });
        // Reset here to match the collapsed drawer, whatever icon the recycled view last had.
        open.setImageResource(R.drawable.ic_circle_points_down_grey_128);
        ViewGroup drawerContent = helper.findView(R.id.container);
        // Cleared before adding rows, or a recycled row would keep the previous item's passwords.
        drawerContent.removeAllViews();
        // type 0: gesture passwords, shown four per row; otherwise number passwords, two per row
        if (item.getPasswdType() == 0) {
            List<String> patterns = item.getPasswd();
            List<String> cur = new ArrayList<>();
            // For example, six patterns give one full row of four and one row holding two, with
            // previews 2 and 3 hidden. An empty list adds no rows.
            for (int i = 0; i < patterns.size(); i++) {
                cur.add(patterns.get(i));
                // A row is added when full or at the last entry; a short last row hides the unused
                // previews.
                if (cur.size() == 4 || i == patterns.size() - 1) {
                    ViewIntrudeGestureGroupBinding binding = DataBindingUtil.inflate(
                            LayoutInflater.from(helper.itemView.getContext()), R.layout.view_intrude_gesture_group, null, false);
                    binding.lockPreview0.setPasswd(cur.get(0));
                    if (cur.size() > 1) binding.lockPreview1.setPasswd(cur.get(1)); else binding.lockPreview1.setVisibility(View.INVISIBLE);
                    if (cur.size() > 2) binding.lockPreview2.setPasswd(cur.get(2)); else binding.lockPreview2.setVisibility(View.INVISIBLE);
                    if (cur.size() > 3) binding.lockPreview3.setPasswd(cur.get(3)); else binding.lockPreview3.setVisibility(View.INVISIBLE);
                    drawerContent.addView(binding.getRoot());
                    cur = new ArrayList<>();
                }
            }
        } else {
            List<String> nums = item.getPasswd();
            List<String> cur = new ArrayList<>();
            // For example, three numbers give one row of two, then a row with the third number and
            // an empty second slot.
            for (int i = 0; i < nums.size(); i++) {
                cur.add(nums.get(i));
                // Number rows take pairs; an odd last entry gets a row of its own.
                if (cur.size() == 2 || i == nums.size() - 1) {
                    ViewIntrudeNumberGroupBinding binding = DataBindingUtil.inflate(
                            LayoutInflater.from(helper.itemView.getContext()), R.layout.view_intrude_number_group, null, false);
                    binding.digit0.setText(cur.get(0));
                    binding.digit1.setText(cur.size() > 1 ? cur.get(1) : "");
                    drawerContent.addView(binding.getRoot());
                    cur = new ArrayList<>();
                }
            }
        }
    }
}
