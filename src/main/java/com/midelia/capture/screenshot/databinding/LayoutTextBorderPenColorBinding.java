/*
 * Holds typed references to the colorize image and the template-color list of the
 * layout_text_border_pen_color layout. Both inflate overloads inflate the layout and pass its root
 * to bind, which finds each child by id and throws as soon as one is absent; bind also works on a
 * root inflated elsewhere.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutTextBorderPenColorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivColorize;

  @NonNull
  public final RecyclerView rvTemplateColor;

  private LayoutTextBorderPenColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivColorize, @NonNull RecyclerView rvTemplateColor) {
    this.rootView = rootView;
    this.ivColorize = ivColorize;
    this.rvTemplateColor = rvTemplateColor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextBorderPenColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextBorderPenColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params for the root. Attaching
    // is done by addView below, which needs a non-null parent when attachToParent is true and
    // otherwise throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_text_border_pen_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextBorderPenColorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in this order and the first null breaks out of the block, so if both views are
    // absent the message names iv_colorize.
    missingId:
    {
      id = R.id.iv_colorize;
      ImageView ivColorize = ViewBindings.findChildViewById(rootView, id);
      if (ivColorize == null) {
        break missingId;
      }

      id = R.id.rv_template_color;
      RecyclerView rvTemplateColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateColor == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutTextBorderPenColorBinding((ConstraintLayout) rootView, ivColorize,
          rvTemplateColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
