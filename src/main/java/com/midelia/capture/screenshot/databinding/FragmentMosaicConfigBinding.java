/*
 * Binds the mosaic editor layout. inflate builds the tree from R.layout.fragment_mosaic_config,
 * and bind collects twenty-three named children under a ConstraintLayout root into one holder.
 * Most entries are plain views, but three included sections, layout_effect, layout_effect_size and
 * layout_size, are found as bare views and then wrapped by their own binding classes. Callers
 * therefore reach those sections through nested binding objects rather than flat fields. Lookups
 * run in a fixed order and stop at the first absent ID, which a NullPointerException reports by
 * resource name.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentMosaicConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomNavigation;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final FrameLayout flEditorContent;

  @NonNull
  public final FrameLayout flTitleBar;

  /**
   * A Guideline is a View, so it is found by ID like any other child; a layout without it fails
   * binding just like one missing a visible control.
   */
  @NonNull
  public final Guideline gdCenterHorizontal;

  @NonNull
  public final ImageView ivAccept;

  @NonNull
  public final ImageView ivActionRedo;

  @NonNull
  public final ImageView ivActionUndo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivModeEraser;

  @NonNull
  public final ImageView ivModeRectangle;

  @NonNull
  public final ImageView ivModeTouch;

  @NonNull
  public final ImageView ivSelectEffect;

  @NonNull
  public final ImageView ivSelectEffectSize;

  @NonNull
  public final ImageView ivSelectSize;

  /**
   * Holds a nested binding object built from the view found under layout_effect, not that view
   * itself; the same applies to the next two fields.
   */
  @NonNull
  public final LayoutMosaicEffectBinding layoutEffect;

  @NonNull
  public final LayoutMosaicEffectSizeBinding layoutEffectSize;

  @NonNull
  public final LayoutMosaicSizeBinding layoutSize;

  /**
   * Declared as ConstraintLayout, and bind casts the found view to that type, so the element with
   * this ID must be one.
   */
  @NonNull
  public final ConstraintLayout llMosaicMenu;

  @NonNull
  public final LinearLayout llUndoRedo;

  @NonNull
  public final TextView tvMosaic;

  @NonNull
  public final View viewDivider;

  /**
   * Private; bind passes in the three nested bindings it has already built, so this constructor
   * never receives the raw section views.
   */
  private FragmentMosaicConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomNavigation, @NonNull View divider,
      @NonNull View divider2, @NonNull FrameLayout flEditorContent, @NonNull FrameLayout flTitleBar,
      @NonNull Guideline gdCenterHorizontal, @NonNull ImageView ivAccept,
      @NonNull ImageView ivActionRedo, @NonNull ImageView ivActionUndo, @NonNull ImageView ivClose,
      @NonNull ImageView ivModeEraser, @NonNull ImageView ivModeRectangle,
      @NonNull ImageView ivModeTouch, @NonNull ImageView ivSelectEffect,
      @NonNull ImageView ivSelectEffectSize, @NonNull ImageView ivSelectSize,
      @NonNull LayoutMosaicEffectBinding layoutEffect,
      @NonNull LayoutMosaicEffectSizeBinding layoutEffectSize,
      @NonNull LayoutMosaicSizeBinding layoutSize, @NonNull ConstraintLayout llMosaicMenu,
      @NonNull LinearLayout llUndoRedo, @NonNull TextView tvMosaic, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clBottomNavigation = clBottomNavigation;
    this.divider = divider;
    this.divider2 = divider2;
    this.flEditorContent = flEditorContent;
    this.flTitleBar = flTitleBar;
    this.gdCenterHorizontal = gdCenterHorizontal;
    this.ivAccept = ivAccept;
    this.ivActionRedo = ivActionRedo;
    this.ivActionUndo = ivActionUndo;
    this.ivClose = ivClose;
    this.ivModeEraser = ivModeEraser;
    this.ivModeRectangle = ivModeRectangle;
    this.ivModeTouch = ivModeTouch;
    this.ivSelectEffect = ivSelectEffect;
    this.ivSelectEffectSize = ivSelectEffectSize;
    this.ivSelectSize = ivSelectSize;
    this.layoutEffect = layoutEffect;
    this.layoutEffectSize = layoutEffectSize;
    this.layoutSize = layoutSize;
    this.llMosaicMenu = llMosaicMenu;
    this.llUndoRedo = llUndoRedo;
    this.tvMosaic = tvMosaic;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMosaicConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMosaicConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so the inflated root is what gets returned; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mosaic_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMosaicConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID in place for the error path
    // below. The order of the lookups decides which of several missing IDs gets reported.
    missingId: {
      id = R.id.cl_bottom_navigation;
      // The found view is cast to the local variable's type, so a view with this ID but the wrong
      // class causes a ClassCastException instead of the missing-ID message.
      ConstraintLayout clBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomNavigation == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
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

      id = R.id.gd_center_horizontal;
      Guideline gdCenterHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (gdCenterHorizontal == null) {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_mode_eraser;
      ImageView ivModeEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivModeEraser == null) {
        break missingId;
      }

      id = R.id.iv_mode_rectangle;
      ImageView ivModeRectangle = ViewBindings.findChildViewById(rootView, id);
      if (ivModeRectangle == null) {
        break missingId;
      }

      id = R.id.iv_mode_touch;
      ImageView ivModeTouch = ViewBindings.findChildViewById(rootView, id);
      if (ivModeTouch == null) {
        break missingId;
      }

      id = R.id.iv_select_effect;
      ImageView ivSelectEffect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectEffect == null) {
        break missingId;
      }

      id = R.id.iv_select_effect_size;
      ImageView ivSelectEffectSize = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectEffectSize == null) {
        break missingId;
      }

      id = R.id.iv_select_size;
      ImageView ivSelectSize = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectSize == null) {
        break missingId;
      }

      id = R.id.layout_effect;
      // Kept as a plain View because only the section root is needed here; the next step hands it
      // to LayoutMosaicEffectBinding.bind.
      View layoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffect == null) {
        break missingId;
      }
      // Any exception from this nested bind leaves bind unchanged, without the missing-ID message,
      // and it is raised before later IDs such as layout_effect_size are checked.
      LayoutMosaicEffectBinding binding_layoutEffect = LayoutMosaicEffectBinding.bind(layoutEffect);

      id = R.id.layout_effect_size;
      View layoutEffectSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffectSize == null) {
        break missingId;
      }
      // Same pattern as the effect section: the bare view is wrapped by
      // LayoutMosaicEffectSizeBinding before the lookups continue.
      LayoutMosaicEffectSizeBinding binding_layoutEffectSize = LayoutMosaicEffectSizeBinding.bind(layoutEffectSize);

      id = R.id.layout_size;
      View layoutSize = ViewBindings.findChildViewById(rootView, id);
      if (layoutSize == null) {
        break missingId;
      }
      // The last nested section; from here on the lookups return plain views again.
      LayoutMosaicSizeBinding binding_layoutSize = LayoutMosaicSizeBinding.bind(layoutSize);

      id = R.id.ll_mosaic_menu;
      ConstraintLayout llMosaicMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMosaicMenu == null) {
        break missingId;
      }

      id = R.id.ll_undo_redo;
      LinearLayout llUndoRedo = ViewBindings.findChildViewById(rootView, id);
      if (llUndoRedo == null) {
        break missingId;
      }

      id = R.id.tv_mosaic;
      TextView tvMosaic = ViewBindings.findChildViewById(rootView, id);
      if (tvMosaic == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many neighbouring
      // parameters share a type such as ImageView or View, so swapping two would still compile and
      // quietly store the wrong views in the fields.
      return new FragmentMosaicConfigBinding((ConstraintLayout) rootView, clBottomNavigation,
          divider, divider2, flEditorContent, flTitleBar, gdCenterHorizontal, ivAccept, ivActionRedo,
          ivActionUndo, ivClose, ivModeEraser, ivModeRectangle, ivModeTouch, ivSelectEffect,
          ivSelectEffectSize, ivSelectSize, binding_layoutEffect, binding_layoutEffectSize,
          binding_layoutSize, llMosaicMenu, llUndoRedo, tvMosaic, viewDivider);
    }
    // id still holds the ID whose lookup failed. For example, with iv_close absent, the nine
    // earlier lookups succeed and the message names iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
