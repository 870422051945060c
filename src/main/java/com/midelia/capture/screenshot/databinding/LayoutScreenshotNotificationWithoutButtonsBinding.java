/*
 * Gives typed access to the notification layout without buttons. It is a LinearLayout root holding
 * a label TextView, a notification ImageView, and two TextViews, open and stop. The two inflate
 * methods and direct callers all go through bind. bind looks up the four children in a fixed order
 * and throws on the first one not found, so a returned binding always has every field set.
 */
package com.midelia.capture.screenshot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class LayoutScreenshotNotificationWithoutButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTouchToCapture;

  @NonNull
  public final ImageView notificationImage;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView stop;

  private LayoutScreenshotNotificationWithoutButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView labelTouchToCapture, @NonNull ImageView notificationImage,
      @NonNull TextView open, @NonNull TextView stop) {
    this.rootView = rootView;
    this.labelTouchToCapture = labelTouchToCapture;
    this.notificationImage = notificationImage;
    this.open = open;
    this.stop = stop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScreenshotNotificationWithoutButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScreenshotNotificationWithoutButtonsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches manually, so the inflated layout root, not the parent,
    // reaches bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_screenshot_notification_without_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScreenshotNotificationWithoutButtonsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order is label_touch_to_capture, notification_image, open, stop. If notification_image is
    // absent, id is left as R.id.notification_image, and open and stop are never looked up.
    missingId: {
      id = R.id.label_touch_to_capture;
      TextView labelTouchToCapture = ViewBindings.findChildViewById(rootView, id);
      if (labelTouchToCapture == null) {
        break missingId;
      }

      id = R.id.notification_image;
      ImageView notificationImage = ViewBindings.findChildViewById(rootView, id);
      if (notificationImage == null) {
        break missingId;
      }

      id = R.id.open;
      // open and stop are bound as TextView, so the views with these ids in the layout must be
      // TextView or a subclass.
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.stop;
      TextView stop = ViewBindings.findChildViewById(rootView, id);
      if (stop == null) {
        break missingId;
      }

      // Casts the root to LinearLayout only after all four children are found.
      return new LayoutScreenshotNotificationWithoutButtonsBinding((LinearLayout) rootView,
          labelTouchToCapture, notificationImage, open, stop);
    }
    // Only reached after a break. The id still set from the failed lookup is turned into a
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
