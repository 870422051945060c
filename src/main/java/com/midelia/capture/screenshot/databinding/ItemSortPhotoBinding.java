/*
 * Binds item_sort_photo, a LinearLayout root with one ImageView. inflate creates the tree and
 * passes it to bind. bind looks up iv_root and throws with its resource name if it is absent;
 * otherwise it wraps the root and the image in a binding.
 */
package com.midelia.capture.screenshot.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class ItemSortPhotoBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootView;

  /**
   * Despite its name, this is a child found by R.id.iv_root, not the root; the root itself is only
   * available through getRoot.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView ivRoot;

  private ItemSortPhotoBinding(@androidx.annotation.NonNull android.widget.LinearLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView ivRoot) {
    this.rootView = rootView;
    this.ivRoot = ivRoot;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemSortPhotoBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates without attaching and calls addView itself when attachToParent is true. A null
   * parent is accepted only while attachToParent is false.
   */
  @androidx.annotation.NonNull
  public static ItemSortPhotoBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater, @androidx.annotation.Nullable
      android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_sort_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemSortPhotoBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_root;
      android.widget.ImageView ivRoot = ViewBindings.findChildViewById(rootView, id);
      if (ivRoot == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root is a LinearLayout.
      return new ItemSortPhotoBinding((android.widget.LinearLayout) rootView, ivRoot);
    }
    // This path is reached only when iv_root was not found, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
