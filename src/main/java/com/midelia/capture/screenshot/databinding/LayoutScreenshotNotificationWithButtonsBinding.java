/*
 * Gives typed access to the notification layout with buttons: a LinearLayout root holding four
 * image views, edit, exit, home and screenshot. Every path, whether inflate or a direct call,
 * passes through bind. bind looks up the four views in a fixed order and either returns a fully
 * filled instance or throws with the first missing id.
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

public final class LayoutScreenshotNotificationWithButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView exit;

  @NonNull
  public final ImageView home;

  @NonNull
  public final ImageView screenshot;

  private LayoutScreenshotNotificationWithButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView edit, @NonNull ImageView exit, @NonNull ImageView home,
      @NonNull ImageView screenshot) {
    this.rootView = rootView;
    this.edit = edit;
    this.exit = exit;
    this.home = home;
    this.screenshot = screenshot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenshotNotificationWithButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenshotNotificationWithButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and calls addView afterwards, so bind receives the layout
    // root rather than the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_screenshot_notification_with_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenshotNotificationWithButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run edit, exit, home, screenshot in that order. If edit and exit are found but home
    // is not, id ends as R.id.home, and screenshot is never searched.
    missingId: {
      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.exit;
      ImageView exit = ViewBindings.findChildViewById(rootView, id);
      if (exit == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.screenshot;
      ImageView screenshot = ViewBindings.findChildViewById(rootView, id);
      if (screenshot == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four lookups pass. A root of another type
      // throws ClassCastException here rather than the missing-view exception.
      return new LayoutScreenshotNotificationWithButtonsBinding((LinearLayout) rootView, edit, exit,
          home, screenshot);
    }
    // Reached only through a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
