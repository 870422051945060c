/*
 * Holds six image views found under a LinearLayout root. inflate creates the layout and calls
 * bind. bind finds the six in alphabetical order of id and aborts with a NullPointerException
 * naming the first one missing. Otherwise it returns a binding whose fields never change. Nothing
 * here attaches listeners; the views are handed over untouched to whatever code reacts to them.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null from
 * the start.
 */
public final class FragmentTextAdjustConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTextAdjustDown;

  @NonNull
  public final ImageView ivTextAdjustLeft;

  @NonNull
  public final ImageView ivTextAdjustRight;

  @NonNull
  public final ImageView ivTextAdjustRotateLeft;

  @NonNull
  public final ImageView ivTextAdjustRotateRight;

  @NonNull
  public final ImageView ivTextAdjustUp;

  private FragmentTextAdjustConfigBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTextAdjustDown, @NonNull ImageView ivTextAdjustLeft,
      @NonNull ImageView ivTextAdjustRight, @NonNull ImageView ivTextAdjustRotateLeft,
      @NonNull ImageView ivTextAdjustRotateRight, @NonNull ImageView ivTextAdjustUp) {
    this.rootView = rootView;
    this.ivTextAdjustDown = ivTextAdjustDown;
    this.ivTextAdjustLeft = ivTextAdjustLeft;
    this.ivTextAdjustRight = ivTextAdjustRight;
    this.ivTextAdjustRotateLeft = ivTextAdjustRotateLeft;
    this.ivTextAdjustRotateRight = ivTextAdjustRotateRight;
    this.ivTextAdjustUp = ivTextAdjustUp;
  }

  /**
   * Returns the view passed to bind, typed as LinearLayout to match bind's cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextAdjustConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from the inflater and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextAdjustConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only shapes LayoutParams. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_text_adjust_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextAdjustConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order is down, left, right, rotate_left, rotate_right, up. A layout lacking only
    // iv_text_adjust_up passes five checks before failing on the sixth.
    missingId: {
      id = R.id.iv_text_adjust_down;
      ImageView ivTextAdjustDown = ViewBindings.findChildViewById(rootView, id);
      if (ivTextAdjustDown == null) {
        break missingId;
      }

      id = R.id.iv_text_adjust_left;
      ImageView ivTextAdjustLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTextAdjustLeft == null) {
        break missingId;
      }

      id = R.id.iv_text_adjust_right;
      ImageView ivTextAdjustRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTextAdjustRight == null) {
        break missingId;
      }

      id = R.id.iv_text_adjust_rotate_left;
      ImageView ivTextAdjustRotateLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTextAdjustRotateLeft == null) {
        break missingId;
      }

      id = R.id.iv_text_adjust_rotate_right;
      ImageView ivTextAdjustRotateRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTextAdjustRotateRight == null) {
        break missingId;
      }

      id = R.id.iv_text_adjust_up;
      ImageView ivTextAdjustUp = ViewBindings.findChildViewById(rootView, id);
      if (ivTextAdjustUp == null) {
        break missingId;
      }

      // Runs only once all six views are found. A root of another type throws ClassCastException
      // here instead of the missing-view error.
      return new FragmentTextAdjustConfigBinding((LinearLayout) rootView, ivTextAdjustDown,
          ivTextAdjustLeft, ivTextAdjustRight, ivTextAdjustRotateLeft, ivTextAdjustRotateRight,
          ivTextAdjustUp);
    }
    // id still holds the failed lookup. For example, a missing iv_text_adjust_left gives a message
    // ending in :id/iv_text_adjust_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
