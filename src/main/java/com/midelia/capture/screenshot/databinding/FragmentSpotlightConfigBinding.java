/*
 * Binds a screen whose ConstraintLayout root must hold seventeen children. One of them is a nested
 * panel, which is exposed as its own LayoutSpotlightBackgroundOpacityBinding instead of a plain
 * View. inflate builds the tree and defers to bind. bind resolves each id in turn and wraps the
 * panel as soon as it is found. Only when all lookups succeed does it cast the root and call the
 * private constructor. A missing child ends the work with a NullPointerException naming that id.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentSpotlightConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomNavigation;

  /**
   * Typed only as View, so callers get no widget-specific methods on it; viewDivider is the same.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flEditorContent;

  @NonNull
  public final FrameLayout flTitleBar;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivActionRedo;

  @NonNull
  public final ImageView ivActionUndo;

  @NonNull
  public final ImageView ivCircleSpotlight;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDrawSpotlight;

  @NonNull
  public final ImageView ivRectSpotlight;

  @NonNull
  public final ImageView ivSelectOpacity;

  /**
   * Holds a binding rather than a view. It is built by passing the view found under
   * layout_spotlight_opacity to that class's bind.
   */
  @NonNull
  public final LayoutSpotlightBackgroundOpacityBinding layoutSpotlightOpacity;

  @NonNull
  public final ConstraintLayout llSpotlightMenu;

  @NonNull
  public final LinearLayout llUndoRedo;

  @NonNull
  public final TextView tvSpotlight;

  @NonNull
  public final View viewDivider;

  private FragmentSpotlightConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomNavigation, @NonNull View divider,
      @NonNull FrameLayout flEditorContent, @NonNull FrameLayout flTitleBar,
      @NonNull ImageView ivAccept, @NonNull ImageView ivActionRedo, @NonNull ImageView ivActionUndo,
      @NonNull ImageView ivCircleSpotlight, @NonNull ImageView ivClose,
      @NonNull ImageView ivDrawSpotlight, @NonNull ImageView ivRectSpotlight,
      @NonNull ImageView ivSelectOpacity,
      @NonNull LayoutSpotlightBackgroundOpacityBinding layoutSpotlightOpacity,
      @NonNull ConstraintLayout llSpotlightMenu, @NonNull LinearLayout llUndoRedo,
      @NonNull TextView tvSpotlight, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clBottomNavigation = clBottomNavigation;
    this.divider = divider;
    this.flEditorContent = flEditorContent;
    this.flTitleBar = flTitleBar;
    this.ivAccept = ivAccept;
    this.ivActionRedo = ivActionRedo;
    this.ivActionUndo = ivActionUndo;
    this.ivCircleSpotlight = ivCircleSpotlight;
    this.ivClose = ivClose;
    this.ivDrawSpotlight = ivDrawSpotlight;
    this.ivRectSpotlight = ivRectSpotlight;
    this.ivSelectOpacity = ivSelectOpacity;
    this.layoutSpotlightOpacity = layoutSpotlightOpacity;
    this.llSpotlightMenu = llSpotlightMenu;
    this.llUndoRedo = llUndoRedo;
    this.tvSpotlight = tvSpotlight;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout, matching the cast bind applies to the root.
    return rootView;
  }

  @NonNull
  public static FragmentSpotlightConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached; getRoot() must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpotlightConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so this method always returns the layout root,
    // never parent.
    View root = inflater.inflate(R.layout.fragment_spotlight_config, parent, false);
    // A true flag with a null parent fails in addView with NullPointerException, and no binding is
    // returned.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpotlightConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Seventeen ids are checked in alphabetical order of name, cl_bottom_navigation first and
    // view_divider last. The first absent one is reported even when later ones are missing too.
    missingId: {
      id = R.id.cl_bottom_navigation;
      // findChildViewById is generic, so this assignment casts the found view. A view of another
      // class under this id throws ClassCastException here rather than being treated as missing.
      ConstraintLayout clBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomNavigation == null) {
        break missingId;
      }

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

      id = R.id.fl_title_bar;
      FrameLayout flTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_accept;
      ImageView ivAccept = ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_action_redo;
      ImageView ivActionRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivActionRedo == null) {
        break missingId;
      }

      id = R.id.iv_action_undo;
      ImageView ivActionUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivActionUndo == null) {
        break missingId;
      }

      id = R.id.iv_circle_spotlight;
      ImageView ivCircleSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleSpotlight == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_draw_spotlight;
      ImageView ivDrawSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawSpotlight == null) {
        break missingId;
      }

      id = R.id.iv_rect_spotlight;
      ImageView ivRectSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (ivRectSpotlight == null) {
        break missingId;
      }

      id = R.id.iv_select_opacity;
      ImageView ivSelectOpacity = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectOpacity == null) {
        break missingId;
      }

      id = R.id.layout_spotlight_opacity;
      // Fetched as a plain View because the field keeps a binding built from it, not the view
      // itself.
      View layoutSpotlightOpacity = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpotlightOpacity == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing panel is still reported by id. Anything
      // thrown inside the nested bind leaves this method unchanged and skips the message below.
      LayoutSpotlightBackgroundOpacityBinding binding_layoutSpotlightOpacity = LayoutSpotlightBackgroundOpacityBinding.bind(layoutSpotlightOpacity);

      id = R.id.ll_spotlight_menu;
      ConstraintLayout llSpotlightMenu = ViewBindings.findChildViewById(rootView, id);
      if (llSpotlightMenu == null) {
        break missingId;
      }

      id = R.id.ll_undo_redo;
      LinearLayout llUndoRedo = ViewBindings.findChildViewById(rootView, id);
      if (llUndoRedo == null) {
        break missingId;
      }

      id = R.id.tv_spotlight;
      TextView tvSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (tvSpotlight == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast comes last, after every child and the nested binding exist.
      return new FragmentSpotlightConfigBinding((ConstraintLayout) rootView, clBottomNavigation,
          divider, flEditorContent, flTitleBar, ivAccept, ivActionRedo, ivActionUndo,
          ivCircleSpotlight, ivClose, ivDrawSpotlight, ivRectSpotlight, ivSelectOpacity,
          binding_layoutSpotlightOpacity, llSpotlightMenu, llUndoRedo, tvSpotlight, viewDivider);
    }
    // id still holds the lookup that failed. For example, a missing ll_undo_redo gives a message
    // ending in :id/ll_undo_redo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
