/*
 * Runs a list of Rx sources in parallel behind a full-screen, non-cancelable dialog that shows
 * progress as "(done/total)" and then reports a summary. Builder collects the settings and the
 * sources, and setObservables must have been called before the view is created. onViewCreated
 * merges the sources on a new thread, passes each item to Listener.onItemResult on the main
 * thread, and gathers failures into errors. After the merged stream ends, the dialog either closes
 * once minDisplayTime has passed or stays open, and then Listener.onCompleted receives the counts
 * and errors.
 */
package com.belvoria.rwenie.widget;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belvoria.rwenie.R;
import com.belvoria.rwenie.dialog.progress.ErrorCause;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProgressDialog<T> extends DialogFragment {

  public TextView progressText;
  public Disposable disposable;
  public List<? extends ObservableSource<? extends T>> observables;
  public Listener<T> listener;
  public String titlePrefix;

  /**
   * total is the number of sources and completedCount the number of items received so far;
   * minDisplayTime is in milliseconds.
   */
  public int total, completedCount, minDisplayTime = 2000;
  public long startTime;
  public boolean autoDismiss = true;
  /**
   * Accumulates failures from handleError and handleCompositeError; this same list is handed to
   * onCompleted.
   */
  public ArrayList<ErrorCause> errors = new ArrayList<>();
  /**
   * Posts the delayed dismiss on the main thread; its callbacks are cleared in onDestroy.
   */
  private final Handler dismissHandler = new Handler(Looper.getMainLooper());

  public void setTitle(String title){
    this.titlePrefix = title;
  }

  public final void addErrors(List<ErrorCause> errors) {
    for (int i = 0; i < errors.size(); i++) {
      ErrorCause cause = errors.get(i);
      this.errors.add(cause);
    }
  }

  public void setMinDisplayTime(int minDisplayTime) {
    this.minDisplayTime = minDisplayTime;
  }

  public void setAutoDismiss(boolean autoDismiss) {
    this.autoDismiss = autoDismiss;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setupWindowFlags();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.dialog_progress_rwen, container, false);
  }

  @Override
  public void onDestroy() {
    // Disposing keeps the stream from calling the listener after the fragment is gone, and
    // clearing the handler drops a dismiss that is still pending.
    if(disposable != null && !disposable.isDisposed()){
      disposable.dispose();
    }
    dismissHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }

  @Override
  public void onResume() {
    // Stretches the dialog window to fill the screen each time the fragment resumes.
    WindowManager.LayoutParams layoutParams = getDialog().getWindow()
        .getAttributes();
    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
    getDialog().getWindow().setAttributes(layoutParams);
    super.onResume();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Start of the minimum display interval that dismissWhenMinTimeElapsed measures against.
    startTime = System.currentTimeMillis();

    progressText = view.findViewById(R.id.text);

    initViews(view);
    // Without setObservables, as in a fragment recreated by the system, the dialog closes. An
    // empty list gives total 0 and shows "(0/0)".
    if (observables == null) {
      dismissAllowingStateLoss();
      return;
    }
    // total counts sources, not items.
    total = observables.size();
    updateProgressText(0);
    // mergeDelayError lets every source run to the end before an error is delivered, and when more
    // than one source failed the error is a CompositeException holding each cause. observeOn with
    // delayError true keeps already emitted items from being dropped ahead of the error.
    disposable = Observable.mergeDelayError(observables)
        .observeOn(AndroidSchedulers.mainThread(), true)
        .subscribeOn(Schedulers.newThread())
        .doAfterTerminate(()->{
          if(autoDismiss){
            dismissWhenMinTimeElapsed();
          }else{
            notifyResult();
          }
        })
        .subscribe((item)->
            {
              // listener must be set; it is called on the main thread once per item.
              listener.onItemResult(item);
              // Each item counts as one success: with 5 sources and 3 items received, onCompleted
              // later reports 3 successes and 2 failures.
              completedCount = completedCount + 1;
              updateProgressText(completedCount);
            },
            error -> {
              if (error instanceof CompositeException) {
                handleCompositeError((CompositeException) error);
              } else {
                handleError(error);
              }
            });
  }

  // keeps the dialog visible for at least minDisplayTime ms before dismissing it
  public final void dismissWhenMinTimeElapsed() {
    long now = System.currentTimeMillis();
    // Example: with minDisplayTime 2000 and 500 ms elapsed, the dismiss is posted with a 1500 ms
    // delay.
    if (now - startTime > minDisplayTime) {
      dismissAllowingStateLoss();
      notifyResult();
    } else {
      dismissHandler.postDelayed(() -> {
        dismissAllowingStateLoss();
        notifyResult();
      }, minDisplayTime - (now - startTime));
    }
  }

  public final void notifyResult() {
    // Lifts the setCancelable(false) applied in build, so the user can close the dialog once
    // results are in.
    setCancelable(true);
    listener.onCompleted(completedCount, total - completedCount, errors);
  }

  public void setupWindowFlags() {
    // On Lollipop and later, lets the window draw behind a transparent status bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getDialog().getWindow()
          .addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
      Window w = getDialog().getWindow();
      w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      w.setStatusBarColor(Color.TRANSPARENT);
    }
    getDialog().getWindow().getDecorView().setSystemUiVisibility(0);
  }

  public void setObservables(List<? extends ObservableSource<? extends T>> observables) {
    this.observables = observables;
  }

  /**
   * For example, prefix "Upload", p 2 and total 5 give "Upload(2/5)".
   */
  public final void updateProgressText(int p) {
    progressText.setText(
        titlePrefix +
        "(" + p + "/" + total + ")");
  }

  public void setListener(Listener<T> listener) {
    this.listener = listener;
  }

  public final void handleError(Throwable error) {
    // Wraps a single failure so it goes through the same addErrors path as composite ones.
    List<ErrorCause> errors = Collections.singletonList(ErrorCause.from(error));
    addErrors(errors);
  }

  public final void handleCompositeError(CompositeException error) {
    // Converts each inner cause separately, so onCompleted sees one ErrorCause per failed source.
    ArrayList<ErrorCause> errors = new ArrayList<>(error.size());
    for (Throwable cause : error.getExceptions()) {
      errors.add(ErrorCause.from(cause));
    }
    addErrors(errors);
  }

  public final void initViews(@NonNull View view) {
  }

  /**
   * Holds dialog settings until build copies them into a new ProgressDialog.
   */
  public static class Builder<T> {
    public String title;
    public boolean backPressEnabled = true;
    public boolean autoDismiss = true;
    public int minDisplayTime = 2000;
    public List<? extends ObservableSource<? extends T>> observables;
    public Listener<T> listener;

    public Builder(String title) {
      this.title = title;
    }

    public Builder<T> setAutoDismiss(boolean autoDismiss) {
      this.autoDismiss = autoDismiss;
      return this;
    }

    public Builder<T> setBackPressEnabled(boolean backPressEnabled) {
      this.backPressEnabled = backPressEnabled;
      return this;
    }

    public Builder<T> setMinDisplayTime(int minDisplayTime) {
      this.minDisplayTime = minDisplayTime;
      return this;
    }

    public Builder<T> setObservables(List<? extends ObservableSource<? extends T>> observables) {
      this.observables = observables;
      return this;
    }

    public Builder<T> setListener(Listener<T> listener) {
      this.listener = listener;
      return this;
    }

    public ProgressDialog<T> build() {
      // Fails early, because a dialog without sources would close itself as soon as its view is
      // created.
      if (observables == null) {
        throw new RuntimeException("You must pass a list of observables");
      }

      ProgressDialog<T> progressDialog = new ProgressDialog<T>();
      progressDialog.setTitle(title);
      progressDialog.setAutoDismiss(autoDismiss);
      progressDialog.setBackPressEnabled(backPressEnabled);
      progressDialog.setObservables(observables);
      progressDialog.setListener(listener);
      progressDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog_FullScreen);
      // Stays non-cancelable while the work runs; notifyResult makes it cancelable again.
      progressDialog.setCancelable(
          false);
      progressDialog.setMinDisplayTime(minDisplayTime);
      return progressDialog;
    }
  }

  public void setBackPressEnabled(boolean backPressEnabled) {
  }

  public interface Listener<T> {
    /**
     * Called for each emitted item; onCompleted gets success as items received, fail as total
     * minus that, and the collected errors.
     */
    void onItemResult(T item);

    void onCompleted(int success, int fail, ArrayList<ErrorCause> errors);
  }
}
