/*
 * Binds item_crop_group, one ViewPager2 page of the crop panel: a FrameLayout root holding the
 * RecyclerView rv_crop_item. bind throws naming rv_crop_item when it is missing.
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

/**
 * Holds the single RecyclerView of one crop page; instances come only from bind, because the
 * constructor is private.
 */
public final class ItemCropGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvCropItem;

  /**
   * Called only by bind, after rv_crop_item has been found.
   */
  private ItemCropGroupBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvCropItem) {
    this.rootView = rootView;
    this.rvCropItem = rvCropItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is added to it by addView, and only when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_crop_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropGroupBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so the error below can name it after the break.
    int id;
    missingId: {
      id = R.id.rv_crop_item;
      RecyclerView rvCropItem = ViewBindings.findChildViewById(rootView, id);
      if (rvCropItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new ItemCropGroupBinding((FrameLayout) rootView, rvCropItem);
    }
    // The numeric id becomes a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
