/*
 * Gives typed access to the single pen-size RecyclerView of the layout_text_border_pen_size
 * layout. inflate builds the layout, and bind finds rv_pen_size under the root and throws when it
 * is missing rather than returning a holder with a null field.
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

public final class LayoutTextBorderPenSizeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPenSize;

  private LayoutTextBorderPenSizeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPenSize) {
    this.rootView = rootView;
    this.rvPenSize = rvPenSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextBorderPenSizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's layout params from, and the
    // view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextBorderPenSizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_text_border_pen_size, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextBorderPenSizeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId:
    {
      id = R.id.rv_pen_size;
      // findChildViewById searches the children of rootView, not rootView itself, so a root that
      // carries rv_pen_size as its own id would not match.
      RecyclerView rvPenSize = ViewBindings.findChildViewById(rootView, id);
      if (rvPenSize == null) {
        break missingId;
      }

      return new LayoutTextBorderPenSizeBinding((ConstraintLayout) rootView, rvPenSize);
    }
    // Reached only after the lookup failed. The resource name, shaped like package:id/rv_pen_size,
    // makes the message readable where the raw int would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
