/*
 * Binds item_editor_menu: a LinearLayout root with an icon ImageView and a title TextView.
 * inflate builds the views, optionally adds them to a parent, and passes the root to bind. bind
 * finds iv_icon and then tv_title. It returns a binding only when both are present and otherwise
 * throws with the missing id's resource name.
 */
package com.midelia.capture.screenshot.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class ItemEditorMenuBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Bound from R.id.iv_icon; it is the first of the two lookups.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView ivIcon;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  private ItemEditorMenuBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView ivIcon,
      @androidx.annotation.NonNull android.widget.TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemEditorMenuBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only guides layout params during inflation; adding to it happens through addView,
   * and only when attachToParent is true.
   */
  @androidx.annotation.NonNull
  public static ItemEditorMenuBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater, @androidx.annotation.Nullable
      android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_editor_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemEditorMenuBinding bind(@androidx.annotation.NonNull
      android.view.View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checked first, so a layout missing both views reports iv_icon.
      id = R.id.iv_icon;
      android.widget.ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemEditorMenuBinding((android.widget.LinearLayout) rootView, ivIcon, tvTitle);
    }
    // For example, with iv_icon present and tv_title absent, id is R.id.tv_title, and the message
    // names it as package:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
