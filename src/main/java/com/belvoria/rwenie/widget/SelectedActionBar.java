/*
 * Action bar for selection mode that shows how many items are chosen and toggles a select-all
 * label. initViews inflates the layout and wires the left and right labels to SelectedListener.
 * setTitleCount and setBtnOnSelectedAll update the title and the label from outside.
 */
package com.belvoria.rwenie.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.databinding.WidgetSelectedActionbarBinding;

public class SelectedActionBar extends RelativeLayout {

  public interface SelectedListener {

    void onLeftClicked();

    void onSelectAllChanged(boolean selectedAll);
  }

  public WidgetSelectedActionbarBinding binding;
  public SelectedListener listener;
  /**
   * Decides which label the right text shows; true pairs with the label set by
   * setBtnOnSelectedAll(true).
   */
  public boolean allSelected = true;
  public String titleSuffix = "张照片";

  public SelectedActionBar(Context context) {
    this(context, null);
  }

  public SelectedActionBar(String titleSuffix, Context context) {
    this(context, null);
    // Assigned after initViews has already run, so the initial title still uses the default suffix
    // and only later setTitleCount calls use this one.
    this.titleSuffix = titleSuffix;
  }

  public SelectedActionBar(Context context,
      @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SelectedActionBar(Context context,
      @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  public void setBtnOnSelectedAll(boolean state){
    allSelected = state;
    if(allSelected){
      binding.rightText.setText("全选");
    }else{
      binding.rightText.setText("全不选");
    }
  }

  public void setLeftText(String text){
    binding.leftText.setText(text);
  }

  public void setSelectedListener(SelectedListener listener) {
    this.listener = listener;
  }

  public void setTitleCount(int selectedCount){
    // A zero or negative count shows the prompt text instead of a number.
    if(selectedCount > 0) {
      binding.titleText.setText("已选择" + selectedCount + titleSuffix);
    }else{
      binding.titleText.setText("请勾选");
    }
  }

  public void setTitleSuffix(String suffix){
    this.titleSuffix = suffix;
  }

  public final void initViews() {
    LayoutInflater inflater = LayoutInflater.from(getContext());
    binding = DataBindingUtil.inflate(inflater, R.layout.widget_selected_actionbar, this, true);
    binding.leftText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        // listener is read at click time, so setSelectedListener must be called before the first
        // click.
        listener.onLeftClicked();
      }
    });
    binding.rightText.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View view) {
        if(allSelected){
          binding.rightText.setText("全不选");
        }else{
          binding.rightText.setText("全选");
        }
        // The listener gets the state before the flip: a click while allSelected is true passes
        // true and leaves the flag false, matching the label setBtnOnSelectedAll(false) shows.
        listener.onSelectAllChanged(allSelected);
        allSelected = !allSelected;
      }
    });
    binding.ivRight.setVisibility(GONE);
    binding.titleText.setText("已选择1"+titleSuffix);
  }
}
