/*
 * Gives typed access to the photos widget layout: a ConstraintLayout root holding a single
 * RecyclerView, rvScreenshots. Both inflate variants pass the inflated root to bind. bind looks up
 * rv_screenshots by id and casts the root, so the instance exists only when both succeed.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutPhotosWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvScreenshots;

  private LayoutPhotosWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvScreenshots) {
    this.rootView = rootView;
    this.rvScreenshots = rvScreenshots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhotosWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhotosWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view by hand, so bind gets the layout root rather
    // than parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_photos_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhotosWidgetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The only required view is rv_screenshots. If it is missing, id stays at R.id.rv_screenshots
    // when the block exits.
    missingId: {
      id = R.id.rv_screenshots;
      RecyclerView rvScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (rvScreenshots == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and it runs only after the RecyclerView has
      // been found.
      return new LayoutPhotosWidgetBinding((ConstraintLayout) rootView, rvScreenshots);
    }
    // getResourceName converts the id left by the failed lookup into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
