/*
 * Inflates or wraps the fragment_tool_order layout, whose only required descendant is the
 * RecyclerView exposed as rvToolOrder. inflate always hands off to bind, which either returns an
 * instance holding that view or throws an exception naming its ID.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class FragmentToolOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvToolOrder;

  private FragmentToolOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvToolOrder) {
    this.rootView = rootView;
    this.rvToolOrder = rvToolOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToolOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToolOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true, the add below needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tool_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToolOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rv_tool_order;
      // The search covers rootView's descendants, not rootView itself, so the RecyclerView must
      // sit inside the ConstraintLayout root rather than being the root.
      RecyclerView rvToolOrder = ViewBindings.findChildViewById(rootView, id);
      if (rvToolOrder == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentToolOrderBinding((ConstraintLayout) rootView, rvToolOrder);
    }
    // There is only one lookup, so the message can only name rv_tool_order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
