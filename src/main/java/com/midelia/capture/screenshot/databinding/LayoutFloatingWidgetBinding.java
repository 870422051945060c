/*
 * Wraps the layout_floating_widget layout, which has a ConstraintLayout root holding two
 * ImageViews: floating_button and floating_button_background. inflate builds the tree and passes
 * its root to bind. bind finds both images by id, in that order, before constructing the binding.
 * If either is missing, it throws a NullPointerException naming the first absent one.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutFloatingWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView floatingButton;

  @NonNull
  public final ImageView floatingButtonBackground;

  private LayoutFloatingWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView floatingButton, @NonNull ImageView floatingButtonBackground) {
    this.rootView = rootView;
    this.floatingButton = floatingButton;
    this.floatingButtonBackground = floatingButtonBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_floating_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingWidgetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup that returns null breaks out with id set to the view being searched for,
    // skipping the constructor call.
    missingId: {
      id = R.id.floating_button;
      ImageView floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      // Checked second, so if both images are missing, the message names floating_button, not this
      // one.
      id = R.id.floating_button_background;
      ImageView floatingButtonBackground = ViewBindings.findChildViewById(rootView, id);
      if (floatingButtonBackground == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root, matching the type that getRoot returns.
      return new LayoutFloatingWidgetBinding((ConstraintLayout) rootView, floatingButton,
          floatingButtonBackground);
    }
    // The numeric id is resolved to its resource name so the exception identifies the missing view
    // by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
