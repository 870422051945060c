/*
 * Wraps the layout_draw_tune_tools layout, a LinearLayout root holding five ImageViews for
 * duplicate and for moving up, down, left and right. inflate builds the tree and passes its root
 * to bind. bind looks up the five images by id in a fixed order, then exposes the root itself a
 * second time as llDrawTuneTool. It either returns a binding with every field set or throws a
 * NullPointerException naming the first missing view.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutDrawTuneToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDrawToolDuplicate;

  @NonNull
  public final ImageView ivDrawToolMoveDown;

  @NonNull
  public final ImageView ivDrawToolMoveLeft;

  @NonNull
  public final ImageView ivDrawToolMoveRight;

  @NonNull
  public final ImageView ivDrawToolMoveUp;

  /**
   * llDrawTuneTool and rootView are one and the same LinearLayout, so getRoot and this field can
   * be used interchangeably.
   */
  @NonNull
  public final LinearLayout llDrawTuneTool;

  private LayoutDrawTuneToolsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDrawToolDuplicate, @NonNull ImageView ivDrawToolMoveDown,
      @NonNull ImageView ivDrawToolMoveLeft, @NonNull ImageView ivDrawToolMoveRight,
      @NonNull ImageView ivDrawToolMoveUp, @NonNull LinearLayout llDrawTuneTool) {
    this.rootView = rootView;
    this.ivDrawToolDuplicate = ivDrawToolDuplicate;
    this.ivDrawToolMoveDown = ivDrawToolMoveDown;
    this.ivDrawToolMoveLeft = ivDrawToolMoveLeft;
    this.ivDrawToolMoveRight = ivDrawToolMoveRight;
    this.ivDrawToolMoveUp = ivDrawToolMoveUp;
    this.llDrawTuneTool = llDrawTuneTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDrawTuneToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDrawTuneToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but left detached unless attachToParent
    // is true.
    View root = inflater.inflate(R.layout.layout_draw_tune_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDrawTuneToolsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The five lookups stop at the first miss. If both iv_draw_tool_move_left and
    // iv_draw_tool_move_up are absent, id still holds iv_draw_tool_move_left at the break, and
    // that is the name in the message.
    missingId: {
      id = R.id.iv_draw_tool_duplicate;
      ImageView ivDrawToolDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawToolDuplicate == null) {
        break missingId;
      }

      id = R.id.iv_draw_tool_move_down;
      ImageView ivDrawToolMoveDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawToolMoveDown == null) {
        break missingId;
      }

      id = R.id.iv_draw_tool_move_left;
      ImageView ivDrawToolMoveLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawToolMoveLeft == null) {
        break missingId;
      }

      id = R.id.iv_draw_tool_move_right;
      ImageView ivDrawToolMoveRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawToolMoveRight == null) {
        break missingId;
      }

      id = R.id.iv_draw_tool_move_up;
      ImageView ivDrawToolMoveUp = ViewBindings.findChildViewById(rootView, id);
      if (ivDrawToolMoveUp == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, since it has no child to find; the
      // cast fails if the root is not a LinearLayout.
      LinearLayout llDrawTuneTool = (LinearLayout) rootView;

      // The root is passed twice, once as rootView and once as llDrawTuneTool, which is why both
      // fields point at the same view.
      return new LayoutDrawTuneToolsBinding((LinearLayout) rootView, ivDrawToolDuplicate,
          ivDrawToolMoveDown, ivDrawToolMoveLeft, ivDrawToolMoveRight, ivDrawToolMoveUp,
          llDrawTuneTool);
    }
    // Runs only after a break, so the resource name always belongs to a view that was not found
    // under the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
