/*
 * Gives typed access to the mosaic effect size layout: a FrameLayout root holding one SeekBar,
 * sbSize. flRadius is the root itself, not a looked-up child. Inflation always ends in bind, which
 * checks that sb_size exists before building the instance.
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

public final class LayoutMosaicEffectSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRadius;

  @NonNull
  public final SeekBar sbSize;

  private LayoutMosaicEffectSizeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRadius, @NonNull SeekBar sbSize) {
    this.rootView = rootView;
    this.flRadius = flRadius;
    this.sbSize = sbSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMosaicEffectSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMosaicEffectSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating with attach set to false, so bind gets the layout root and
    // not the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mosaic_effect_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMosaicEffectSizeBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before the sb_size check. flRadius ends up as the same object that
    // getRoot returns.
    FrameLayout flRadius = (FrameLayout) rootView;

    // Stops at the first missing view and reports its id.
    int id;
    // Only one view is required. If sb_size is absent, id keeps R.id.sb_size and the code falls
    // through to the exception.
    missingId: {
      id = R.id.sb_size;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      return new LayoutMosaicEffectSizeBinding((FrameLayout) rootView, flRadius, sbSize);
    }
    // getResourceName turns the id left by the failed lookup into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
