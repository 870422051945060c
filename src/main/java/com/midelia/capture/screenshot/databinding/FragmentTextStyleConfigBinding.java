/*
 * Inflates or wraps fragment_text_style_config and checks nine required descendants, six of which
 * are included sub-layouts turned into their own binding objects. bind looks up divider,
 * fl_editor_content, each include and then rv_menu, in that order. Each include is found as a
 * plain View and handed at once to the matching nested binding's bind. Only when every lookup
 * succeeds does bind call the private constructor, so the returned object holds non-null nested
 * bindings that callers reach through its public fields.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentTextStyleConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flEditorContent;

  /**
   * layoutTextBackground and layoutTextColor share the LayoutTextStyleColorBinding type, but they
   * are built from two different included roots, found under layout_text_background and
   * layout_text_color.
   */
  @NonNull
  public final LayoutTextStyleColorBinding layoutTextBackground;

  @NonNull
  public final LayoutTextStyleColorBinding layoutTextColor;

  @NonNull
  public final LayoutTextStyleFormatBinding layoutTextFormat;

  @NonNull
  public final LayoutTextStyleShadowBinding layoutTextShadow;

  @NonNull
  public final LayoutTextStyleSizeBinding layoutTextSize;

  @NonNull
  public final LayoutTextStyleStrokeBinding layoutTextStroke;

  @NonNull
  public final RecyclerView rvMenu;

  /**
   * The constructor stores references only and makes no checks; it is private and is called solely
   * from bind after every lookup has passed.
   */
  private FragmentTextStyleConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull FrameLayout flEditorContent,
      @NonNull LayoutTextStyleColorBinding layoutTextBackground,
      @NonNull LayoutTextStyleColorBinding layoutTextColor,
      @NonNull LayoutTextStyleFormatBinding layoutTextFormat,
      @NonNull LayoutTextStyleShadowBinding layoutTextShadow,
      @NonNull LayoutTextStyleSizeBinding layoutTextSize,
      @NonNull LayoutTextStyleStrokeBinding layoutTextStroke, @NonNull RecyclerView rvMenu) {
    this.rootView = rootView;
    this.divider = divider;
    this.flEditorContent = flEditorContent;
    this.layoutTextBackground = layoutTextBackground;
    this.layoutTextColor = layoutTextColor;
    this.layoutTextFormat = layoutTextFormat;
    this.layoutTextShadow = layoutTextShadow;
    this.layoutTextSize = layoutTextSize;
    this.layoutTextStroke = layoutTextStroke;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextStyleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextStyleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attaching happens only in the next step,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_text_style_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextStyleConfigBinding bind(@NonNull View rootView) {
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

      // An include is looked up as a plain View because only the nested binding needs its content;
      // the null check here still reports the include's own ID.
      id = R.id.layout_text_background;
      View layoutTextBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextBackground == null) {
        break missingId;
      }
      LayoutTextStyleColorBinding binding_layoutTextBackground = LayoutTextStyleColorBinding.bind(layoutTextBackground);

      id = R.id.layout_text_color;
      View layoutTextColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextColor == null) {
        break missingId;
      }
      // This include goes through the same LayoutTextStyleColorBinding.bind as the background one,
      // but with its own root view, which yields a separate binding instance.
      LayoutTextStyleColorBinding binding_layoutTextColor = LayoutTextStyleColorBinding.bind(layoutTextColor);

      id = R.id.layout_text_format;
      View layoutTextFormat = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextFormat == null) {
        break missingId;
      }
      LayoutTextStyleFormatBinding binding_layoutTextFormat = LayoutTextStyleFormatBinding.bind(layoutTextFormat);

      id = R.id.layout_text_shadow;
      View layoutTextShadow = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextShadow == null) {
        break missingId;
      }
      LayoutTextStyleShadowBinding binding_layoutTextShadow = LayoutTextStyleShadowBinding.bind(layoutTextShadow);

      id = R.id.layout_text_size;
      View layoutTextSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextSize == null) {
        break missingId;
      }
      LayoutTextStyleSizeBinding binding_layoutTextSize = LayoutTextStyleSizeBinding.bind(layoutTextSize);

      id = R.id.layout_text_stroke;
      View layoutTextStroke = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextStroke == null) {
        break missingId;
      }
      LayoutTextStyleStrokeBinding binding_layoutTextStroke = LayoutTextStyleStrokeBinding.bind(layoutTextStroke);

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, with background before color.
      // Both parameters share a type, so swapping them would compile but would cross the two
      // fields.
      return new FragmentTextStyleConfigBinding((ConstraintLayout) rootView, divider,
          flEditorContent, binding_layoutTextBackground, binding_layoutTextColor,
          binding_layoutTextFormat, binding_layoutTextShadow, binding_layoutTextSize,
          binding_layoutTextStroke, rvMenu);
    }
    // If layout_text_shadow is absent, the first four lookups and their nested binds succeed, then
    // the break leaves id at R.id.layout_text_shadow. Its name is reported, and the nested
    // bindings already built are simply dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
