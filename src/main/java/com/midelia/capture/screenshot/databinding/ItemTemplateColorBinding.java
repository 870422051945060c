/*
 * Binds item_template_color: a FrameLayout root with an ImageView, cbColor, and a CircleView,
 * cvColor. inflate creates the tree and calls bind. bind finds cb_color and then cv_color, and
 * throws naming the first id that is missing. The two children are stored in final fields for
 * callers to update.
 */
package com.midelia.capture.screenshot.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class ItemTemplateColorBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Typed as an ImageView and bound from R.id.cb_color.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView cbColor;

  /**
   * A custom CircleView from the app's widgets package, found under R.id.cv_color.
   */
  @androidx.annotation.NonNull
  public final com.midelia.capture.screenshot.utils.widgets.CircleView cvColor;

  private ItemTemplateColorBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView cbColor,
      @androidx.annotation.NonNull com.midelia.capture.screenshot.utils.widgets.CircleView cvColor) {
    this.rootView = rootView;
    this.cbColor = cbColor;
    this.cvColor = cvColor;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemTemplateColorBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always done with attach set to false and addView is called here, so the same root
   * is bound whichever way attachToParent is set. A null parent is allowed only when
   * attachToParent is false.
   */
  @androidx.annotation.NonNull
  public static ItemTemplateColorBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater, @androidx.annotation.Nullable
      android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_template_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemTemplateColorBinding bind(@androidx.annotation.NonNull
      android.view.View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Checked before cv_color, so when both are absent the error names cb_color.
      id = R.id.cb_color;
      android.widget.ImageView cbColor = ViewBindings.findChildViewById(rootView, id);
      if (cbColor == null) {
        break missingId;
      }

      id = R.id.cv_color;
      com.midelia.capture.screenshot.utils.widgets.CircleView cvColor = ViewBindings.findChildViewById(rootView, id);
      if (cvColor == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemTemplateColorBinding((android.widget.FrameLayout) rootView, cbColor, cvColor);
    }
    // id holds whichever of cb_color or cv_color failed; getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
