/*
 * Wraps the layout_crop_tool layout, a LinearLayout root holding two ImageViews, imv_crop and
 * imv_undo. inflate builds the tree and passes its root to bind. bind finds both images by id and
 * fails with a NullPointerException naming the first one that is missing. The root is also exposed
 * as lnRoot, so that field and getRoot refer to the same view.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutCropToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvCrop;

  @NonNull
  public final ImageView imvUndo;

  /**
   * lnRoot is the same object as rootView, not a separate child, so changes made through either
   * field show on both.
   */
  @NonNull
  public final LinearLayout lnRoot;

  private LayoutCropToolBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvCrop,
      @NonNull ImageView imvUndo, @NonNull LinearLayout lnRoot) {
    this.rootView = rootView;
    this.imvCrop = imvCrop;
    this.imvUndo = imvUndo;
    this.lnRoot = lnRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCropToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCropToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time; the root is attached only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_crop_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCropToolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If imv_crop is missing, the break happens before imv_undo is searched, so only the first
    // absent view is ever reported.
    missingId: {
      id = R.id.imv_crop;
      ImageView imvCrop = ViewBindings.findChildViewById(rootView, id);
      if (imvCrop == null) {
        break missingId;
      }

      id = R.id.imv_undo;
      ImageView imvUndo = ViewBindings.findChildViewById(rootView, id);
      if (imvUndo == null) {
        break missingId;
      }

      // No lookup is needed for lnRoot because the layout's root carries that id; the cast needs
      // the root to be a LinearLayout.
      LinearLayout lnRoot = (LinearLayout) rootView;

      return new LayoutCropToolBinding((LinearLayout) rootView, imvCrop, imvUndo, lnRoot);
    }
    // Only a break from the block reaches here, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
