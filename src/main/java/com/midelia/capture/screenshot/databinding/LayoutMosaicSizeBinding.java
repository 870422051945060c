/*
 * Gives typed access to the mosaic size layout: a FrameLayout root holding a RecyclerView,
 * rvBrushSize. flPenSize is not a separate child but the root view itself. Both inflate variants
 * hand the inflated root to bind, which requires rv_brush_size to be present and otherwise throws.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutMosaicSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPenSize;

  @NonNull
  public final RecyclerView rvBrushSize;

  private LayoutMosaicSizeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPenSize,
      @NonNull RecyclerView rvBrushSize) {
    this.rootView = rootView;
    this.flPenSize = flPenSize;
    this.rvBrushSize = rvBrushSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMosaicSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMosaicSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then calls addView itself, so that bind receives the layout root
    // rather than the parent that inflate would return when attaching. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_mosaic_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMosaicSizeBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a non-FrameLayout root fails with ClassCastException first.
    // flPenSize and getRoot return the same view.
    FrameLayout flPenSize = (FrameLayout) rootView;

    // Stops at the first missing view and reports its id.
    int id;
    // The single required lookup. If rv_brush_size is missing, the break leaves id set to it for
    // the message below.
    missingId: {
      id = R.id.rv_brush_size;
      RecyclerView rvBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (rvBrushSize == null) {
        break missingId;
      }

      return new LayoutMosaicSizeBinding((FrameLayout) rootView, flPenSize, rvBrushSize);
    }
    // Reached only after the break. The resource name is used instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
