/*
 * Binds the drawing editor layout, including two included sub-layouts that get binding objects of
 * their own. inflate creates the tree from R.layout.fragment_draw_config and passes its root to
 * bind. bind resolves nineteen ids in order. For layout_brush_config and layout_drawer_tune, it
 * first finds the include root as a plain View and then hands it to
 * FragmentBrushConfigBinding.bind and LayoutDrawTuneToolsBinding.bind. An exception from any
 * lookup or from either nested bind ends this bind, so a returned instance has every reference and
 * nested binding set.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.midelia.capture.screenshot.utils.widgets.CircleView;

public final class FragmentDrawConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottomNavigation;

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
  public final ImageView ivClose;

  /**
   * Typed as CircleView rather than ImageView, so the view with this id must be a CircleView or a
   * subclass, or the lookup throws ClassCastException.
   */
  @NonNull
  public final CircleView ivDrawToolBrush;

  @NonNull
  public final ImageView ivDrawToolEraser;

  @NonNull
  public final ImageView ivDrawToolTune;

  /**
   * Holds a nested binding rather than a view. Its getRoot is the view found under
   * layout_brush_config, and its fields reach the seven brush controls inside that include.
   */
  @NonNull
  public final FragmentBrushConfigBinding layoutBrushConfig;

  /**
   * A nested binding built from the view found under layout_drawer_tune.
   */
  @NonNull
  public final LayoutDrawTuneToolsBinding layoutDrawerTune;

  @NonNull
  public final LinearLayout llDrawTool;

  @NonNull
  public final LinearLayout llUndoRedo;

  @NonNull
  public final RecyclerView rvDrawMenu;

  @NonNull
  public final TextView tvDraw;

  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final View viewDivider3;

  /**
   * Receives views and nested bindings that bind has already resolved, and does no checks of its
   * own.
   */
  private FragmentDrawConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottomNavigation, @NonNull FrameLayout flEditorContent,
      @NonNull FrameLayout flTitleBar, @NonNull ImageView ivAccept,
      @NonNull ImageView ivActionRedo, @NonNull ImageView ivActionUndo,
      @NonNull ImageView ivClose, @NonNull CircleView ivDrawToolBrush,
      @NonNull ImageView ivDrawToolEraser, @NonNull ImageView ivDrawToolTune,
      @NonNull FragmentBrushConfigBinding layoutBrushConfig,
      @NonNull LayoutDrawTuneToolsBinding layoutDrawerTune, @NonNull LinearLayout llDrawTool,
      @NonNull LinearLayout llUndoRedo, @NonNull RecyclerView rvDrawMenu, @NonNull TextView tvDraw,
      @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull View viewDivider3) {
    this.rootView = rootView;
    this.clBottomNavigation = clBottomNavigation;
    this.flEditorContent = flEditorContent;
    this.flTitleBar = flTitleBar;
    this.ivAccept = ivAccept;
    this.ivActionRedo = ivActionRedo;
    this.ivActionUndo = ivActionUndo;
    this.ivClose = ivClose;
    this.ivDrawToolBrush = ivDrawToolBrush;
    this.ivDrawToolEraser = ivDrawToolEraser;
    this.ivDrawToolTune = ivDrawToolTune;
    this.layoutBrushConfig = layoutBrushConfig;
    this.layoutDrawerTune = layoutDrawerTune;
    this.llDrawTool = llDrawTool;
    this.llUndoRedo = llUndoRedo;
    this.rvDrawMenu = rvDrawMenu;
    this.tvDraw = tvDraw;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.viewDivider3 = viewDivider3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root rather than parent. The root
    // is added to parent by hand only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_draw_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawConfigBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ids cl_bottom_navigation, iv_accept and iv_close are also used by FragmentCropBinding.
      // Each lookup is limited to the tree under rootView, so the shared ids do not clash.
      id = R.id.cl_bottom_navigation;
      ConstraintLayout clBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clBottomNavigation == null) {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_draw_tool_brush;
      CircleView ivDrawToolBrush = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawToolBrush == null) {
        break missingId;
      }

      id = R.id.iv_draw_tool_eraser;
      ImageView ivDrawToolEraser = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawToolEraser == null) {
        break missingId;
      }

      id = R.id.iv_draw_tool_tune;
      ImageView ivDrawToolTune = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawToolTune == null) {
        break missingId;
      }

      id = R.id.layout_brush_config;
      // The include root is fetched as a plain View. FragmentBrushConfigBinding.bind then requires
      // it to be a ConstraintLayout that holds all seven brush controls.
      View layoutBrushConfig = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrushConfig == null) {
        break missingId;
      }
      // If the include lacks one of its own children, the NullPointerException from the nested
      // bind names that inner id, such as sb_size, rather than layout_brush_config. The lookups
      // after this point never run.
      FragmentBrushConfigBinding binding_layoutBrushConfig = FragmentBrushConfigBinding.bind(layoutBrushConfig);

      id = R.id.layout_drawer_tune;
      View layoutDrawerTune = ViewBindings.findChildViewById(rootView, id);
      if (layoutDrawerTune == null) {
        break missingId;
      }
      // Same pattern as the brush config. Any exception from LayoutDrawTuneToolsBinding.bind
      // passes unchanged out of this method.
      LayoutDrawTuneToolsBinding binding_layoutDrawerTune = LayoutDrawTuneToolsBinding.bind(layoutDrawerTune);

      id = R.id.ll_draw_tool;
      LinearLayout llDrawTool = ViewBindings.findChildViewById(rootView, id);
      if (llDrawTool == null) {
        break missingId;
      }

      id = R.id.ll_undo_redo;
      LinearLayout llUndoRedo = ViewBindings.findChildViewById(rootView, id);
      if (llUndoRedo == null) {
        break missingId;
      }

      id = R.id.rv_draw_menu;
      RecyclerView rvDrawMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvDrawMenu == null) {
        break missingId;
      }

      id = R.id.tv_draw;
      TextView tvDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvDraw == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      // The three dividers are looked up as plain View, so any view class is accepted under these
      // ids.
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.view_divider_3;
      View viewDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider3 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nineteen lookups and both nested binds
      // have succeeded.
      return new FragmentDrawConfigBinding((ConstraintLayout) rootView, clBottomNavigation,
          flEditorContent, flTitleBar, ivAccept, ivActionRedo, ivActionUndo, ivClose,
          ivDrawToolBrush, ivDrawToolEraser, ivDrawToolTune, binding_layoutBrushConfig,
          binding_layoutDrawerTune, llDrawTool, llUndoRedo, rvDrawMenu, tvDraw, viewDivider1,
          viewDivider2, viewDivider3);
    }
    // id still holds the last id tried, so the message names the first view found missing at this
    // level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
