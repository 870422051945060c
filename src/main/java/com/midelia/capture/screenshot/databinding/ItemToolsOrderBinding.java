/*
 * Gives typed access to the views of the item_tools_order layout: a SwitchCompat and a TextView
 * under a ConstraintLayout root. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order. It either returns a binding with every field set or throws, naming the
 * first view it could not find.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class ItemToolsOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swTool;

  @NonNull
  public final TextView tvToolName;

  /**
   * Private, so every instance comes from bind, which has already checked that both child views
   * exist.
   */
  private ItemToolsOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swTool, @NonNull TextView tvToolName) {
    this.rootView = rootView;
    this.swTool = swTool;
    this.tvToolName = tvToolName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToolsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToolsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while passing
    // false leaves the attaching to the addView call below. With attachToParent false, the caller
    // must add the root itself.
    View root = inflater.inflate(R.layout.item_tools_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToolsOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id being
    // searched for, so the code after the block knows which view is absent.
    missingId: {
      id = R.id.sw_tool;
      SwitchCompat swTool = ViewBindings.findChildViewById(rootView, id);
      if (swTool == null) {
        break missingId;
      }

      id = R.id.tv_tool_name;
      TextView tvToolName = ViewBindings.findChildViewById(rootView, id);
      if (tvToolName == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a ConstraintLayout; any other root type would
      // raise ClassCastException here.
      return new ItemToolsOrderBinding((ConstraintLayout) rootView, swTool, tvToolName);
    }
    // Turns the numeric id into its full resource name so the exception message shows the missing
    // view, for example the sw_tool entry when that switch is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
