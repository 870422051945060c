/*
 * Wraps the layout_item_draw_menu layout, a FrameLayout root holding one ImageView, iv_draw_menu.
 * inflate builds the tree and passes its root to bind. bind checks that this image exists and
 * throws a NullPointerException naming it when it does not.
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

public final class LayoutItemDrawMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDrawMenu;

  private LayoutItemDrawMenuBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivDrawMenu) {
    this.rootView = rootView;
    this.ivDrawMenu = ivDrawMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDrawMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDrawMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params and attached only if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_item_draw_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDrawMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one view is looked up, so any break from this block means iv_draw_menu is absent.
    missingId: {
      id = R.id.iv_draw_menu;
      ImageView ivDrawMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawMenu == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, the type that getRoot returns.
      return new LayoutItemDrawMenuBinding((FrameLayout) rootView, ivDrawMenu);
    }
    // Resolves the missing id to its resource name so the exception message identifies
    // iv_draw_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
