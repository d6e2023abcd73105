/*
 * Title bar with a back label, a centred title and an optional right label or icon, built on the
 * same layout as SelectedActionBar. initViews wires the clicks to CallBack, and setTexts,
 * setRightIconSrc and setRightIconVisibility fill in the bar afterwards.
 */
package com.belvoria.rwenie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.databinding.WidgetSelectedActionbarBinding;

public class TitleActionBar extends RelativeLayout {

  public interface CallBack {

    void onBackClicked();

    void onRightClicked();
  }

  public WidgetSelectedActionbarBinding binding;
  public CallBack callBack;

  public TitleActionBar(Context context) {
    this(context, null);
  }

  public TitleActionBar(CallBack callBack, Context context) {
    this(context, null);
    // Set after initViews, but the click handlers read callBack only when clicked, so they still
    // see it.
    this.callBack = callBack;
  }

  public TitleActionBar(Context context,
      @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TitleActionBar(Context context,
      @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public void setTexts(String left, String center, String right) {
    binding.leftText.setText(left);
    binding.titleText.setText(center);
    // rightText is shown only when a non-empty right label is given.
    binding.rightText.setText(right);
    binding.rightText.setVisibility(right != null && !right.isEmpty() ? VISIBLE : GONE);
  }

  public void setRightIconSrc(@DrawableRes int src) {
    binding.ivRight.setImageResource(src);
  }

  public void setRightIconVisibility(boolean visible) {
    binding.ivRight.setVisibility(visible ? VISIBLE : GONE);
  }

  public final void initViews() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    binding = DataBindingUtil.inflate(inflater, R.layout.widget_selected_actionbar, this, true);
    binding.leftText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // callBack must be set before the first click on any of the three views.
        callBack.onBackClicked();
      }
    });
    // The right label and the right icon both report onRightClicked, so the callback cannot tell
    // them apart.
    binding.rightText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        callBack.onRightClicked();
      }
    });
    binding.ivRight.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        callBack.onRightClicked();
      }
    });
    // Both right-side views start hidden and the left label gets a default back text; setTexts and
    // setRightIconVisibility reveal them.
    binding.ivRight.setVisibility(GONE);
    binding.leftText.setText("返回");
    binding.rightText.setVisibility(GONE);
  }
}
