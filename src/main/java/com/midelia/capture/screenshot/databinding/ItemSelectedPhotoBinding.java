/*
 * Binds item_selected_photo. Its ConstraintLayout root is exposed both as the private root and as
 * clRoot, and it holds two ImageViews, ivPhoto and tvPhotoCount. The inflate overloads create the
 * tree and hand it to bind. bind casts the root, finds iv_photo and then tv_photo_count, and
 * throws naming the first one it cannot find. Every field is fixed once construction succeeds.
 */
package com.midelia.capture.screenshot.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class ItemSelectedPhotoBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clRoot;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivPhoto;

  /**
   * Declared as an ImageView, so callers get ImageView methods on the view stored under the
   * tv_photo_count id.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView tvPhotoCount;

  /**
   * Reached only through bind, after both lookups have returned non-null views.
   */
  private ItemSelectedPhotoBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView, @androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout clRoot, @androidx.annotation.NonNull
      android.widget.ImageView ivPhoto, @androidx.annotation.NonNull
      android.widget.ImageView tvPhotoCount) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivPhoto = ivPhoto;
    this.tvPhotoCount = tvPhotoCount;
  }

  @androidx.annotation.NonNull
  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemSelectedPhotoBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ItemSelectedPhotoBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater, @androidx.annotation.Nullable
      android.view.ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root from the parent's layout params
    // without adding it. The addView below then adds it only when asked, which throws
    // NullPointerException if parent is null.
    android.view.View root = inflater.inflate(R.layout.item_selected_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemSelectedPhotoBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // The root itself becomes clRoot, with no lookup. A root of another type fails here with
      // ClassCastException.
      androidx.constraintlayout.widget.ConstraintLayout clRoot = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.iv_photo;
      android.widget.ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_photo_count;
      // findChildViewById's generic return is typed here as ImageView, matching the field's
      // declared type.
      android.widget.ImageView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      return new ItemSelectedPhotoBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, clRoot, ivPhoto, tvPhotoCount);
    }
    // For example, when iv_photo is found but tv_photo_count is not, id still holds
    // R.id.tv_photo_count, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
