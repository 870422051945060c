/*
 * Binds the controls of the layout_text_style_color layout: a colorize icon, an opacity icon and
 * SeekBar, a reset-color icon and a template-color list. Either inflate overload inflates the
 * layout, then bind resolves all five children in declaration order. It returns only once every
 * child is present, so every public field is non-null for the life of the object. Callers who
 * inflate without attaching add the root from getRoot to the view tree themselves.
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

public final class LayoutTextStyleColorBinding implements ViewBinding {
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
  public final SeekBar sbOpacity;

  /**
   * Private, so instances come only from bind, which has already checked every argument is
   * non-null.
   */
  private LayoutTextStyleColorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivColorize, @NonNull ImageView ivOpacity, @NonNull ImageView ivResetColor,
      @NonNull RecyclerView rvTemplateColor, @NonNull SeekBar sbOpacity) {
    this.rootView = rootView;
    this.ivColorize = ivColorize;
    this.ivOpacity = ivOpacity;
    this.ivResetColor = ivResetColor;
    this.rvTemplateColor = rvTemplateColor;
    this.sbOpacity = sbOpacity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextStyleColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextStyleColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up layout params suited to the
    // parent without being added to it. addView below attaches it only on request and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_text_style_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextStyleColorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block ends either with the return or with a break. Falling out of it means id
    // names the first child not found. For example, if iv_colorize exists but iv_opacity does not,
    // the message names iv_opacity even when later children are also absent.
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

      id = R.id.sb_opacity;
      SeekBar sbOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sbOpacity == null) {
        break missingId;
      }

      return new LayoutTextStyleColorBinding((ConstraintLayout) rootView, ivColorize, ivOpacity,
          ivResetColor, rvTemplateColor, sbOpacity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
