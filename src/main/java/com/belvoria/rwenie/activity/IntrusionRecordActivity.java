/*
 * Shows the stored intrusion records as a list and lets the user delete one record, open its
 * captured picture, or clear every record. loadRecords queries the gateway on TaskService's
 * thread, then posts back to the main thread to fill the adapter and the total-count label.
 * Deleting one record and clearing all both write to the gateway first, then update the adapter
 * and the label, so the list and the database stay in step. start launches the screen for a
 * result, passing the inner-start flag and the lock request code from the base class.
 */
package com.belvoria.rwenie.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belvoria.extendui.dialog.RwenDialog;
import com.belvoria.rwenie.App;
import com.belvoria.rwenie.R;
import com.belvoria.rwenie.adpter.IntrudeAdapter;
import com.belvoria.rwenie.base.RwenBaseActivity;
import com.belvoria.rwenie.data.bean.Intrude;
import com.belvoria.rwenie.databinding.ActivityIntrusionRecordBinding;
import com.belvoria.rwenie.dialog.PictureDialog;
import com.belvoria.rwenie.utils.StatusBarUtil;
import com.belvoria.rwenie.utils.TaskService;

import java.util.ArrayList;
import java.util.List;

public class IntrusionRecordActivity extends RwenBaseActivity<ActivityIntrusionRecordBinding> {
  public IntrudeAdapter adapter;
  /**
   * Written on TaskService's thread and read only inside the runnable posted back to the main
   * thread.
   */
  public List<Intrude> records;

  @Override
  public int getLayoutId() {
    return R.layout.activity_intrusion_record;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.setTranslucent(this, 0, binding.headerBinding.getRoot());
    binding.headerBinding.headerTitle.setText("闯入防护");
    // Starts with no data; loadRecords supplies the rows later.
    adapter = new IntrudeAdapter(null);
    // Only taps on these two child views reach the listener below.
    adapter.addChildClickViewIds(R.id.delete, R.id.pic);
    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intrude item = (Intrude) adapter.getItem(position);
        switch (view.getId()) {
          case R.id.delete:
            // The database row is removed before the adapter is updated. The count is read after
            // adapter.removeAt, so it reflects the adapter's state after that call.
            App.getIntrudeGateway().deleteById(item.getId());
            adapter.removeAt(position);
            binding.allCount.setText("共" + adapter.getItemCount() + "条记录");
            break;
          case R.id.pic:
            // The dialog gets the record's stored picture path and is shown with a null fragment
            // tag.
            PictureDialog.newInstance(item.getIntruderPicturePath()).show(getSupportFragmentManager(),null);
            break;
        }

      }
    });
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    binding.recyclerView.setAdapter(adapter);

    // Nothing is deleted until the user confirms in the dialog; the deletion runs in the first
    // button's callback.
    binding.clearButton.setOnClickListener(v -> new RwenDialog(this)
        .setContentText("您确定要清空闯入记录吗？").setBtn1Listener(() -> {
          App.getIntrudeGateway().deleteAll();
          // An empty list replaces the adapter's data before the empty layout is set, and the
          // label is written directly as zero.
          adapter.setList(new ArrayList());
          adapter.setEmptyView(R.layout.view_empty_file);
          binding.allCount.setText("共0条记录");
          return true;
        }).show());
    loadRecords();
  }

  public final void loadRecords() {
    TaskService.getInstance().execute(new Runnable() {
      @Override
      @SuppressLint("SetTextI18n")
      public void run() {
        records = App.getIntrudeGateway().listAll(true);
        // The views are touched on the main thread; the query above runs on TaskService's thread.
        TaskService.getInstance().postToMainThread(() -> {
        binding.allCount.setText("共" + records.size() + "条记录");
          // With no records the adapter's data is not replaced; only the empty view is set, so the
          // list stays as it was (initially null data).
          if (records.size() == 0) {
            adapter.setEmptyView(R.layout.view_empty_file);
            } else {
              adapter.setList(records);
              }
        });
      }
    });

  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, IntrusionRecordActivity.class);
    intent.putExtra(RwenBaseActivity.getInnerStartKey(), true);
    activity.startActivityForResult(intent, RwenBaseActivity.getLockRequestCode());
  }
}
