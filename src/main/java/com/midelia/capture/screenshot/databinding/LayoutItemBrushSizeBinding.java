/*
 * Wraps the layout_item_brush_size layout, a FrameLayout root holding a single CircleView,
 * cv_pen_size. inflate builds the tree and passes its root to bind. bind checks that the
 * CircleView exists and throws a NullPointerException naming it if not.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.midelia.capture.screenshot.utils.widgets.CircleView;

public final class LayoutItemBrushSizeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleView cvPenSize;

  private LayoutItemBrushSizeBinding(@NonNull FrameLayout rootView, @NonNull CircleView cvPenSize) {
    this.rootView = rootView;
    this.cvPenSize = cvPenSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBrushSizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBrushSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root joins the parent only through the
    // addView below.
    View root = inflater.inflate(R.layout.layout_item_brush_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBrushSizeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The single lookup means a break from this block always points at cv_pen_size.
    missingId: {
      id = R.id.cv_pen_size;
      // The view is returned already typed as the app's CircleView; the lookup assumes the view
      // with this id is a CircleView.
      CircleView cvPenSize = ViewBindings.findChildViewById(rootView, id);
      if (cvPenSize == null) {
        break missingId;
      }

      return new LayoutItemBrushSizeBinding((FrameLayout) rootView, cvPenSize);
    }
    // Reached only when the CircleView was not found; the id is turned into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
