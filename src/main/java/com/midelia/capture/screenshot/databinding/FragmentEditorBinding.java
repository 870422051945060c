/*
 * Holds typed references to the views of the fragment_editor layout, rooted in a ConstraintLayout.
 * These include a CanvasView and a CropImageView along with menu, undo/redo and container views.
 * inflate builds the tree and hands its root to bind, which checks each required id in turn and
 * fails fast on the first absent one. Only a complete set reaches the private constructor, and all
 * fields are final and assigned once.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;
import com.midelia.capture.screenshot.utils.widgets.canvasview.CanvasView;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class FragmentEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomContent;

  @NonNull
  public final CanvasView canvasView;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final FrameLayout filler;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flEditorAds;

  @NonNull
  public final ImageView ivGlobalRedo;

  @NonNull
  public final ImageView ivGlobalUndo;

  @NonNull
  public final LinearLayout llGlobalUndoRedo;

  @NonNull
  public final LinearLayoutCompat lnCropView;

  @NonNull
  public final RecyclerView rvMenu;

  private FragmentEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomContent, @NonNull CanvasView canvasView,
      @NonNull CropImageView cropView, @NonNull FrameLayout filler, @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flEditorAds, @NonNull ImageView ivGlobalRedo,
      @NonNull ImageView ivGlobalUndo, @NonNull LinearLayout llGlobalUndoRedo,
      @NonNull LinearLayoutCompat lnCropView, @NonNull RecyclerView rvMenu) {
    // Assigns the arguments as given; null checks already happened in bind, the only caller.
    this.rootView = rootView;
    this.bottomContent = bottomContent;
    this.canvasView = canvasView;
    this.cropView = cropView;
    this.filler = filler;
    this.flBottom = flBottom;
    this.flEditorAds = flEditorAds;
    this.ivGlobalRedo = ivGlobalRedo;
    this.ivGlobalUndo = ivGlobalUndo;
    this.llGlobalUndoRedo = llGlobalUndoRedo;
    this.lnCropView = lnCropView;
    this.rvMenu = rvMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false means the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root itself, which bind
    // requires; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_editor, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditorBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Every step stores the id before looking it up, so a break out of this block leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.bottom_content;
      FrameLayout bottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.canvas_view;
      // CanvasView and CropImageView are looked up like any other view. The inferred generic cast
      // means a view of a different class under that id throws ClassCastException instead of the
      // missing-view error.
      CanvasView canvasView = ViewBindings.findChildViewById(rootView, id);
      if (canvasView == null) {
        break missingId;
      }

      id = R.id.crop_view;
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.filler;
      FrameLayout filler = ViewBindings.findChildViewById(rootView, id);
      if (filler == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_editor_ads;
      FrameLayout flEditorAds = ViewBindings.findChildViewById(rootView, id);
      if (flEditorAds == null) {
        break missingId;
      }

      id = R.id.iv_global_redo;
      ImageView ivGlobalRedo = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalRedo == null) {
        break missingId;
      }

      id = R.id.iv_global_undo;
      ImageView ivGlobalUndo = ViewBindings.findChildViewById(rootView, id);
      if (ivGlobalUndo == null) {
        break missingId;
      }

      id = R.id.ll_global_undo_redo;
      LinearLayout llGlobalUndoRedo = ViewBindings.findChildViewById(rootView, id);
      if (llGlobalUndoRedo == null) {
        break missingId;
      }

      id = R.id.ln_crop_view;
      LinearLayoutCompat lnCropView = ViewBindings.findChildViewById(rootView, id);
      if (lnCropView == null) {
        break missingId;
      }

      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new FragmentEditorBinding((ConstraintLayout) rootView, bottomContent, canvasView,
          cropView, filler, flBottom, flEditorAds, ivGlobalRedo, ivGlobalUndo, llGlobalUndoRedo,
          lnCropView, rvMenu);
    }
    // For example, if fl_bottom and rv_menu are both absent, the block stops at fl_bottom, so only
    // that name is resolved here and reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
