/*
 * Gives typed access to the spotlight background opacity layout: a FrameLayout root holding one
 * SeekBar, sbOpacity. flOpacity is the root itself, not a looked-up child. Inflation always runs
 * through bind, which requires sb_opacity and otherwise throws with its resource name.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutSpotlightBackgroundOpacityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flOpacity;

  @NonNull
  public final SeekBar sbOpacity;

  private LayoutSpotlightBackgroundOpacityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flOpacity, @NonNull SeekBar sbOpacity) {
    this.rootView = rootView;
    this.flOpacity = flOpacity;
    this.sbOpacity = sbOpacity;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpotlightBackgroundOpacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpotlightBackgroundOpacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view itself, so bind gets the layout root
    // rather than parent. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_spotlight_background_opacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpotlightBackgroundOpacityBinding bind(@NonNull View rootView) {
    // Cast before the lookup, so a root that is not a FrameLayout throws ClassCastException before
    // sb_opacity is checked. flOpacity is the same object as getRoot.
    FrameLayout flOpacity = (FrameLayout) rootView;

    // Stops at the first missing view and reports its id.
    int id;
    // The single required child. If sb_opacity is missing, id keeps its value when the block is
    // left.
    missingId: {
      id = R.id.sb_opacity;
      SeekBar sbOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbOpacity == null) {
        break missingId;
      }

      return new LayoutSpotlightBackgroundOpacityBinding((FrameLayout) rootView, flOpacity,
          sbOpacity);
    }
    // getResourceName turns the numeric id from the failed lookup into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
