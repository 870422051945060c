/*
 * Wraps the layout_item_border_type layout, a FrameLayout root holding one ImageView,
 * iv_border_type. inflate builds the tree and passes its root to bind. bind checks that this image
 * exists and throws a NullPointerException naming it if it does not.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutItemBorderTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBorderType;

  private LayoutItemBorderTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBorderType) {
    this.rootView = rootView;
    this.ivBorderType = ivBorderType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemBorderTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemBorderTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root correct layout params;
    // attachment follows only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_border_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemBorderTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With a single lookup, a break from this block always means iv_border_type was not found.
    missingId: {
      id = R.id.iv_border_type;
      ImageView ivBorderType = ViewBindings.findChildViewById(rootView, id);
      if (ivBorderType == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed, matching the type that getRoot
      // returns.
      return new LayoutItemBorderTypeBinding((FrameLayout) rootView, ivBorderType);
    }
    // Converts the id to its resource name so the failure names the missing view instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
