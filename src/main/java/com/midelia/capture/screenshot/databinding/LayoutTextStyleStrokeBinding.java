/*
 * Binds the text-stroke controls of layout_text_style_stroke: colorize, opacity and reset-color
 * icons, a template-color list and a size SeekBar. The inflate overloads create the layout and
 * hand the root to bind, which resolves the five children in declaration order and builds the
 * holder only if all of them exist. The fields are final and non-null once constructed. getRoot
 * returns the ConstraintLayout root, which callers place in the view tree when they inflate
 * unattached.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutTextStyleStrokeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivColorize;

  @NonNull
  public final ImageView ivOpacity;

  @NonNull
  public final ImageView ivResetColor;

  @NonNull
  public final RecyclerView rvTemplateColor;

  @NonNull
  public final SeekBar sbSize;

  private LayoutTextStyleStrokeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivColorize, @NonNull ImageView ivOpacity, @NonNull ImageView ivResetColor,
      @NonNull RecyclerView rvTemplateColor, @NonNull SeekBar sbSize) {
    this.rootView = rootView;
    this.ivColorize = ivColorize;
    this.ivOpacity = ivOpacity;
    this.ivResetColor = ivResetColor;
    this.rvTemplateColor = rvTemplateColor;
    this.sbSize = sbSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextStyleStrokeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root that has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextStyleStrokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. addView below attaches the
    // root when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_text_style_stroke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextStyleStrokeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The first missing child, in the order below, ends the block. With iv_colorize present and
    // iv_opacity missing, the message names iv_opacity whatever the later lookups would have
    // found.
    missingId:
    {
      id = R.id.iv_colorize;
      ImageView ivColorize = ViewBindings.findChildViewById(rootView, id);
      if (ivColorize == null) {
        break missingId;
      }

      id = R.id.iv_opacity;
      ImageView ivOpacity = ViewBindings.findChildViewById(rootView, id);
      if (ivOpacity == null) {
        break missingId;
      }

      id = R.id.iv_reset_color;
      ImageView ivResetColor = ViewBindings.findChildViewById(rootView, id);
      if (ivResetColor == null) {
        break missingId;
      }

      id = R.id.rv_template_color;
      RecyclerView rvTemplateColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateColor == null) {
        break missingId;
      }

      // LayoutTextStyleSizeBinding also looks up sb_size, but each binding searches only under its
      // own root, so the two do not collide.
      id = R.id.sb_size;
      SeekBar sbSize = ViewBindings.findChildViewById(rootView, id);
      if (sbSize == null) {
        break missingId;
      }

      return new LayoutTextStyleStrokeBinding((ConstraintLayout) rootView, ivColorize, ivOpacity,
          ivResetColor, rvTemplateColor, sbSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
