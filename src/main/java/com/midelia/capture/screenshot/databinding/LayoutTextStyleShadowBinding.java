/*
 * Binds the text-shadow controls of layout_text_style_shadow: a Guideline, colorize and
 * reset-color icons, a template-color list, and an icon plus a SeekBar each for shadow delta and
 * shadow radius. Either inflate overload inflates the layout and passes the root to bind, which
 * resolves all eight children by id in a fixed order. A holder is returned only when every child
 * exists, so its public final fields are never null and never change afterwards.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutTextStyleShadowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The Guideline is a required child like the others, so bind fails if gd_center_horizontal is
   * missing even though it only positions other views.
   */
  @NonNull
  public final Guideline gdCenterHorizontal;

  @NonNull
  public final ImageView ivColorize;

  @NonNull
  public final ImageView ivResetColor;

  @NonNull
  public final ImageView ivShadowDelta;

  @NonNull
  public final ImageView ivShadowRadius;

  @NonNull
  public final RecyclerView rvTemplateColor;

  @NonNull
  public final SeekBar sbShadowDelta;

  @NonNull
  public final SeekBar sbShadowRadius;

  private LayoutTextStyleShadowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gdCenterHorizontal, @NonNull ImageView ivColorize,
      @NonNull ImageView ivResetColor, @NonNull ImageView ivShadowDelta,
      @NonNull ImageView ivShadowRadius, @NonNull RecyclerView rvTemplateColor,
      @NonNull SeekBar sbShadowDelta, @NonNull SeekBar sbShadowRadius) {
    this.rootView = rootView;
    this.gdCenterHorizontal = gdCenterHorizontal;
    this.ivColorize = ivColorize;
    this.ivResetColor = ivResetColor;
    this.ivShadowDelta = ivShadowDelta;
    this.ivShadowRadius = ivShadowRadius;
    this.rvTemplateColor = rvTemplateColor;
    this.sbShadowDelta = sbShadowDelta;
    this.sbShadowRadius = sbShadowRadius;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextStyleShadowBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root that is not attached and has no parent to build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextStyleShadowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching is left to addView below. When attachToParent is true, a
    // null parent makes that call throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_text_style_shadow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextStyleShadowBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Any null lookup jumps past the return to the exception. id then holds the first failing id
    // in this order, for example iv_shadow_delta when the three views before it were found.
    missingId:
    {
      id = R.id.gd_center_horizontal;
      Guideline gdCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (gdCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_colorize;
      ImageView ivColorize = ViewBindings.findChildViewById(rootView, id);
      if (ivColorize == null) {
        break missingId;
      }

      id = R.id.iv_reset_color;
      ImageView ivResetColor = ViewBindings.findChildViewById(rootView, id);
      if (ivResetColor == null) {
        break missingId;
      }

      id = R.id.iv_shadow_delta;
      ImageView ivShadowDelta = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowDelta == null) {
        break missingId;
      }

      id = R.id.iv_shadow_radius;
      ImageView ivShadowRadius = ViewBindings.findChildViewById(rootView, id);
      if (ivShadowRadius == null) {
        break missingId;
      }

      id = R.id.rv_template_color;
      RecyclerView rvTemplateColor = ViewBindings.findChildViewById(rootView, id);
      if (rvTemplateColor == null) {
        break missingId;
      }

      id = R.id.sb_shadow_delta;
      SeekBar sbShadowDelta = ViewBindings.findChildViewById(rootView, id);
      if (sbShadowDelta == null) {
        break missingId;
      }

      id = R.id.sb_shadow_radius;
      SeekBar sbShadowRadius = ViewBindings.findChildViewById(rootView, id);
      if (sbShadowRadius == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new LayoutTextStyleShadowBinding((ConstraintLayout) rootView, gdCenterHorizontal,
          ivColorize, ivResetColor, ivShadowDelta, ivShadowRadius, rvTemplateColor, sbShadowDelta,
          sbShadowRadius);
    }
    // The id is translated to its resource name, shaped like package:id/sb_shadow_radius, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
