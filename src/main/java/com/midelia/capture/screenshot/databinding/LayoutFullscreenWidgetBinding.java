/*
 * Wraps the layout_fullscreen_widget layout, a LinearLayout root with six ImageView buttons and a
 * CropImageView. inflate builds the tree and passes its root to bind. bind resolves cancel, crop,
 * edit, save, share, stitch and then the crop view by id, in that order. The first one that is
 * missing stops the bind with a NullPointerException naming it, so callers never receive a binding
 * with null fields.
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
import com.theartofdev.edmodo.cropper.CropImageView;

public final class LayoutFullscreenWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnCrop;

  @NonNull
  public final ImageView btnEdit;

  @NonNull
  public final ImageView btnSave;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnStitch;

  /**
   * Typed as the cropper library's CropImageView, so callers get its cropping API directly through
   * this field.
   */
  @NonNull
  public final CropImageView cropImageView;

  private LayoutFullscreenWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCancel, @NonNull ImageView btnCrop, @NonNull ImageView btnEdit,
      @NonNull ImageView btnSave, @NonNull ImageView btnShare, @NonNull ImageView btnStitch,
      @NonNull CropImageView cropImageView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCrop = btnCrop;
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnStitch = btnStitch;
    this.cropImageView = cropImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullscreenWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullscreenWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from the parent but is attached only through the addView below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_fullscreen_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullscreenWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Seven lookups run in sequence and stop at the first miss. With btn_share and cropImageView
    // both absent, id holds btn_share at the break, and that single name is reported.
    missingId: {
      id = R.id.btn_cancel;
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_crop;
      ImageView btnCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      ImageView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_save;
      ImageView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_stitch;
      ImageView btnStitch = ViewBindings.findChildViewById(rootView, id);
      if (btnStitch == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake-case button ids, so the resource name in any error
      // message will read cropImageView.
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, the type that getRoot returns.
      return new LayoutFullscreenWidgetBinding((LinearLayout) rootView, btnCancel, btnCrop, btnEdit,
          btnSave, btnShare, btnStitch, cropImageView);
    }
    // Only a break from the block gets here, so the message always names a view that is actually
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
