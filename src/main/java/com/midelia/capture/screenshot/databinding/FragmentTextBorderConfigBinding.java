/*
 * Inflates the fragment_text_border_config layout, or wraps a copy that is already inflated, and
 * checks that eight required descendants exist before exposing them as public final fields. Both
 * inflate overloads end in bind. bind looks up each ID in a fixed order and turns the two included
 * sub-layouts into their own binding objects. It then either builds the instance through the
 * private constructor or throws, naming the first ID it could not find. The object never changes
 * once bind returns, so callers read its fields directly and need no further lookups in the view
 * tree.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

/**
 * An instance can only come from bind, so any instance a caller holds has every field non-null.
 */
public final class FragmentTextBorderConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flEditorContent;

  @NonNull
  public final ImageView ivPenColor;

  @NonNull
  public final ImageView ivPenSize;

  /**
   * Holds the nested binding built from the view found under layout_pen_color, not that raw view
   * itself.
   */
  @NonNull
  public final LayoutTextBorderPenColorBinding layoutPenColor;

  @NonNull
  public final LayoutTextBorderPenSizeBinding layoutPenSize;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final RecyclerView rvBorderType;

  private FragmentTextBorderConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull FrameLayout flEditorContent, @NonNull ImageView ivPenColor,
      @NonNull ImageView ivPenSize, @NonNull LayoutTextBorderPenColorBinding layoutPenColor,
      @NonNull LayoutTextBorderPenSizeBinding layoutPenSize, @NonNull LinearLayout llMenu,
      @NonNull RecyclerView rvBorderType) {
    this.rootView = rootView;
    this.divider = divider;
    this.flEditorContent = flEditorContent;
    this.ivPenColor = ivPenColor;
    this.ivPenSize = ivPenSize;
    this.layoutPenColor = layoutPenColor;
    this.layoutPenSize = layoutPenSize;
    this.llMenu = llMenu;
    this.rvBorderType = rvBorderType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextBorderConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextBorderConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply that container's layout params to the root, while
    // attachToRoot stays false. When attachToParent is true, the add happens below and needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_text_border_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextBorderConfigBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_editor_content;
      FrameLayout flEditorContent = ViewBindings.findChildViewById(rootView, id);
      if (flEditorContent == null) {
        break missingId;
      }

      id = R.id.iv_pen_color;
      ImageView ivPenColor = ViewBindings.findChildViewById(rootView, id);
      if (ivPenColor == null) {
        break missingId;
      }

      id = R.id.iv_pen_size;
      ImageView ivPenSize = ViewBindings.findChildViewById(rootView, id);
      if (ivPenSize == null) {
        break missingId;
      }

      id = R.id.layout_pen_color;
      View layoutPenColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutPenColor == null) {
        break missingId;
      }
      // The conversion runs right after the null check, so a missing include is reported under
      // layout_pen_color before any nested binding is built.
      LayoutTextBorderPenColorBinding binding_layoutPenColor = LayoutTextBorderPenColorBinding.bind(layoutPenColor);

      id = R.id.layout_pen_size;
      View layoutPenSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutPenSize == null) {
        break missingId;
      }
      LayoutTextBorderPenSizeBinding binding_layoutPenSize = LayoutTextBorderPenSizeBinding.bind(layoutPenSize);

      id = R.id.ll_menu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.rv_border_type;
      RecyclerView rvBorderType = ViewBindings.findChildViewById(rootView, id);
      if (rvBorderType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // fails here with ClassCastException even though every ID was found.
      return new FragmentTextBorderConfigBinding((ConstraintLayout) rootView, divider,
          flEditorContent, ivPenColor, ivPenSize, binding_layoutPenColor, binding_layoutPenSize,
          llMenu, rvBorderType);
    }
    // Reached only through a break, while id still holds the ID that failed. For example, if
    // iv_pen_size is absent, then divider, fl_editor_content and iv_pen_color pass and id stays at
    // R.id.iv_pen_size. The message then ends with that name in package:id/iv_pen_size form.
    // getResourceName throws Resources.NotFoundException if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
