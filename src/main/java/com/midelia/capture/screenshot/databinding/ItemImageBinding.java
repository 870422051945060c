/*
 * Wraps the item_image layout, a ConstraintLayout row of the stitch overlay's thumbnail strip
 * holding the captured_screenshot image and its remove_screenshot button. bind finds both by id
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

/**
 * Holds the views of one thumbnail row; the constructor is private, so an instance exists only
 * after bind has found both children.
 */
public final class ItemImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView capturedScreenshot;

  @NonNull
  public final ImageView removeScreenshot;

  /**
   * Called only from bind, once both images are found, which is why every field can be marked
   * NonNull.
   */
  private ItemImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView capturedScreenshot, @NonNull ImageView removeScreenshot) {
    this.rootView = rootView;
    this.capturedScreenshot = capturedScreenshot;
    this.removeScreenshot = removeScreenshot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching happens through addView when
    // attachToParent is true, so a null parent then fails at that call.
    View root = inflater.inflate(R.layout.item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageBinding bind(@NonNull View rootView) {
    // The id of the current lookup; a break leaves it pointing at the missing child.
    int id;
    missingId: {
      // Looked up first: with both children absent, the message names captured_screenshot.
      id = R.id.captured_screenshot;
      ImageView capturedScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (capturedScreenshot == null) {
        break missingId;
      }

      // Reached only when captured_screenshot exists, so a failure here names remove_screenshot.
      id = R.id.remove_screenshot;
      ImageView removeScreenshot = ViewBindings.findChildViewById(rootView, id);
      if (removeScreenshot == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemImageBinding((ConstraintLayout) rootView, capturedScreenshot,
          removeScreenshot);
    }
    // Turns the numeric id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
