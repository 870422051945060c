/*
 * Holds the views of item_screenshot: a MaterialCardView root with a ShapeableImageView for the
 * image and an ImageView named selected. bind checks the two children in order, first
 * screenshot_image_view and then selected. It stops at the first one that is absent and throws
 * with that id's resource name. The inflate overloads only create the tree, optionally add it to a
 * parent, and delegate to bind.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemScreenshotBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView screenshotImageView;

  /**
   * Bound from R.id.selected; a plain ImageView, unlike the shapeable image above it.
   */
  @NonNull
  public final ImageView selected;

  private ItemScreenshotBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView screenshotImageView, @NonNull ImageView selected) {
    this.rootView = rootView;
    this.screenshotImageView = screenshotImageView;
    this.selected = selected;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView gives the same result as attaching,
   * while letting bind receive the item's own root view rather than the parent.
   */
  @NonNull
  public static ItemScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScreenshotBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checked first, so when both children are missing the error names screenshot_image_view.
      id = R.id.screenshot_image_view;
      ShapeableImageView screenshotImageView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImageView == null) {
        break missingId;
      }

      id = R.id.selected;
      ImageView selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      // The root must be a MaterialCardView; any other type makes this cast fail.
      return new ItemScreenshotBinding((MaterialCardView) rootView, screenshotImageView, selected);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
