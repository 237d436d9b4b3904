/*
 * Base activity that sends back presses and permission results to a Conductor Router when one is
 * set. It lazily holds a CompositeDisposable. When shouldAdjustInsets() is true, onCreate builds a
 * global-layout listener that pads the content view's bottom. onStart creates a
 * ProgressDialogController and registers that listener; onStop clears the disposables, dismisses
 * the controller and unregisters the listener. Because of this, start and stop must stay paired.
 */
package com.talvitia.magnify.ui.controller;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.talvitia.magnify.lib.ui.utils.progress.ProgressDialogController;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.reactivex.disposables.CompositeDisposable;
import com.bluelinelabs.conductor.Router;

public abstract class BaseActivity extends AppCompatActivity {
  /**
   * Created on the first getProgressDialog() call through DialogFactory; Kotlin's default lazy is
   * synchronized, so the activity gets one container.
   */
  private final Lazy<CompositeDisposable> progressDialog$delegate = LazyKt.lazy(DialogFactory.INSTANCE);
  /**
   * The android.R.id.content view. It is set in onCreate only when insets are adjusted, otherwise
   * it stays null and the listener steps are skipped.
   */
  private View contentView;
  /**
   * Null unless shouldAdjustInsets() returned true in onCreate; onStart and onStop check it before
   * adding or removing.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
  /**
   * Set through setRouter and may be null, which onBackPressed and onRequestPermissionsResult both
   * tolerate.
   */
  private Router navigator;
  /**
   * Replaced by a new controller on every onStart. onStop dismisses it without a null check, so
   * onStop relies on onStart having run first.
   */
  private ProgressDialogController progressDialogHolder;

  public BaseActivity() {
    new Handler();
  }

  /**
   * Stateless factory shared by the lazy delegate; each invoke returns a fresh
   * CompositeDisposable.
   */
  private static final class DialogFactory extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {
    public static final DialogFactory INSTANCE = new DialogFactory();

    DialogFactory() {
      super(0);
    }

    @Override
    public final CompositeDisposable invoke() {
      return new CompositeDisposable();
    }
  }

  /**
   * Returns the same container on every call. onStop clears it, disposing everything added while
   * started, and the container stays usable afterward.
   */
  protected final CompositeDisposable getProgressDialog() {
    return progressDialog$delegate.getValue();
  }

  /**
   * Subclasses return false to skip the system-bar flags and the bottom padding entirely; this is
   * read only once, in onCreate.
   */
  public boolean shouldAdjustInsets() {
    return true;
  }

  public final Router getRouter() {
    return this.navigator;
  }

  public final void setRouter(Router router) {
    this.navigator = router;
  }

  @Override
  public void onBackPressed() {
    Router router = this.navigator;
    // The navigator handles back first; the default handling runs only when it is null or
    // handleBack() returns false.
    if (router == null || !router.handleBack()) {
      super.onBackPressed();
    }
  }

  // The controller that asked for a permission gets the answer through the navigator.
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // With no navigator, only the default handling runs.
    if (this.navigator != null) {
      this.navigator.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (shouldAdjustInsets()) {
      Window window = getWindow();
      View decorView = window.getDecorView();
      // Draw the layout behind the system bars.
      decorView.setSystemUiVisibility(1280);
      getWindow().addFlags(Integer.MIN_VALUE);
      final Window contentWindow = getWindow();
      final BaseActivity baseActivity = this;
      this.contentView = contentWindow.getDecorView().findViewById(android.R.id.content);
      ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public final void onGlobalLayout() {
          // Pad the content by the height hidden below the visible frame (e.g. by the keyboard).
          Rect rect = new Rect();
          contentWindow.getDecorView().getWindowVisibleDisplayFrame(rect);
          View view = baseActivity.contentView;
          if (view != null) {
            // For example, a content height of 2000 and a visible frame bottom of 1400 give a
            // padding of 600. When the frame reaches or passes the view's bottom, the result is at
            // most 0 and the padding resets.
            int height = view.getHeight() - rect.bottom;
            if (height > 0) {
              // The comparisons skip setPadding when the value already matches, so a layout pass
              // that changes nothing does not set it again. Left, top and right padding are always
              // set to 0.
              if (view.getPaddingBottom() != height) {
                view.setPadding(0, 0, 0, height);
              }
            } else if (view.getPaddingBottom() != 0) {
              view.setPadding(0, 0, 0, 0);
            }
          }
        }
      };
      // Only stored here. It is attached in onStart and detached in onStop, so it runs only while
      // the activity is started.
      this.layoutListener = onGlobalLayoutListener;
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The controller holds the activity only weakly, so it does not keep the activity alive.
    this.progressDialogHolder = new ProgressDialogController(new WeakReference(this));
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = this.layoutListener;
    if (onGlobalLayoutListener != null) {
      View view = this.contentView;
      if (view != null) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
          viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
      }
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Disposes the subscriptions made while the activity was started.
    getProgressDialog().clear();
    ProgressDialogController progressDialogController = this.progressDialogHolder;
    progressDialogController.dismiss();
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = this.layoutListener;
    if (onGlobalLayoutListener != null) {
      View view = this.contentView;
      if (view != null) {
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
          viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
      }
    }
  }
}
