/*
 * Binds item_crop: a LinearLayout root holding the option's icon (iv_crop) and its title
 * (tv_crop_item_title). bind finds both by id and throws naming the first one that is missing.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

/**
 * Holds the views of one inflated item_crop row; the constructor is private, so every instance
 * comes out of bind after both lookups have succeeded.
 */
public final class ItemCropBinding implements ViewBinding {
  /**
   * The same view that getRoot returns, typed as the LinearLayout that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCrop;

  @NonNull
  public final TextView tvCropItemTitle;

  /**
   * Only bind calls this, and only after both children have been found, so neither field is ever
   * null.
   */
  private ItemCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCrop,
      @NonNull TextView tvCropItemTitle) {
    this.rootView = rootView;
    this.ivCrop = ivCrop;
    this.tvCropItemTitle = tvCropItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach set to false; when attachToParent
    // is true, addView is called on the parent, so a null parent then fails there.
    View root = inflater.inflate(R.layout.item_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the child that
    // was not found.
    int id;
    missingId: {
      // Looked up first, so a layout lacking both children reports iv_crop.
      id = R.id.iv_crop;
      ImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.tv_crop_item_title;
      TextView tvCropItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCropItemTitle == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ItemCropBinding((LinearLayout) rootView, ivCrop, tvCropItemTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
