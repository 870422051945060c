/*
 * Gives typed access to the stitch widget layout: a ConstraintLayout root holding five image
 * buttons and one TextView. The image buttons are add, close, done, orientation and scroll mode,
 * and the TextView is btnStopScroll. Callers use either inflate method or call bind on a view they
 * already have. bind finds all six children by id in a fixed order and builds the instance through
 * the private constructor, so every field is non-null. The fields are final, so a binding never
 * picks up views added or replaced after bind ran.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutStitchWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnStitchAdd;

  @NonNull
  public final ImageView btnStitchClose;

  @NonNull
  public final ImageView btnStitchDone;

  @NonNull
  public final ImageView btnStitchOrientation;

  @NonNull
  public final ImageView btnStitchScrollMode;

  @NonNull
  public final TextView btnStopScroll;

  /**
   * Private, so bind is the only way to obtain an instance, and it checks every argument first.
   */
  private LayoutStitchWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnStitchAdd, @NonNull ImageView btnStitchClose,
      @NonNull ImageView btnStitchDone, @NonNull ImageView btnStitchOrientation,
      @NonNull ImageView btnStitchScrollMode, @NonNull TextView btnStopScroll) {
    this.rootView = rootView;
    this.btnStitchAdd = btnStitchAdd;
    this.btnStitchClose = btnStitchClose;
    this.btnStitchDone = btnStitchDone;
    this.btnStitchOrientation = btnStitchOrientation;
    this.btnStitchScrollMode = btnStitchScrollMode;
    this.btnStopScroll = btnStopScroll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root cast in bind, which is the same view that was inflated or passed in.
    return rootView;
  }

  @NonNull
  public static LayoutStitchWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStitchWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and calls addView separately. When attaching,
    // LayoutInflater.inflate returns the parent, and bind needs the layout root. parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_stitch_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStitchWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order is add, close, done, orientation, scroll mode, stop scroll. If btn_stitch_done is
    // missing, id ends as R.id.btn_stitch_done, and the remaining three are never looked up.
    missingId: {
      id = R.id.btn_stitch_add;
      ImageView btnStitchAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnStitchAdd == null) {
        break missingId;
      }

      id = R.id.btn_stitch_close;
      ImageView btnStitchClose = ViewBindings.findChildViewById(rootView, id);
      if (btnStitchClose == null) {
        break missingId;
      }

      id = R.id.btn_stitch_done;
      ImageView btnStitchDone = ViewBindings.findChildViewById(rootView, id);
      if (btnStitchDone == null) {
        break missingId;
      }

      id = R.id.btn_stitch_orientation;
      ImageView btnStitchOrientation = ViewBindings.findChildViewById(rootView, id);
      if (btnStitchOrientation == null) {
        break missingId;
      }

      id = R.id.btn_stitch_scroll_mode;
      ImageView btnStitchScrollMode = ViewBindings.findChildViewById(rootView, id);
      if (btnStitchScrollMode == null) {
        break missingId;
      }

      id = R.id.btn_stop_scroll;
      // btn_stop_scroll is bound as a TextView, unlike the other five, which are ImageViews. The
      // layout view with that id must be a TextView or a subclass.
      TextView btnStopScroll = ViewBindings.findChildViewById(rootView, id);
      if (btnStopScroll == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed. A different root type
      // throws ClassCastException here.
      return new LayoutStitchWidgetBinding((ConstraintLayout) rootView, btnStitchAdd, btnStitchClose,
          btnStitchDone, btnStitchOrientation, btnStitchScrollMode, btnStopScroll);
    }
    // Reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
