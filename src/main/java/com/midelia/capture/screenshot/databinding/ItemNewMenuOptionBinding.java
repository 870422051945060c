/*
 * Wraps the item_new_menu_option layout: a FrameLayout root holding an icon ImageView, a title
 * TextView and a LinearLayout row. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up the three children by id and either returns a binding holding them or throws,
 * naming the first id it could not find. Callers reach the children through the public final
 * fields, which are set once in the constructor and never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class ItemNewMenuOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageNewMenuOptIcon;

  @NonNull
  public final TextView imageNewMenuOptTitle;

  /**
   * Found by R.id.ll_item_clickable somewhere under the root, so it is a separate view from the
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llItemClickable;

  /**
   * Private, so every instance comes from bind, which has already checked that all three views
   * exist.
   */
  private ItemNewMenuOptionBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageNewMenuOptIcon, @NonNull TextView imageNewMenuOptTitle,
      @NonNull LinearLayout llItemClickable) {
    this.rootView = rootView;
    this.imageNewMenuOptIcon = imageNewMenuOptIcon;
    this.imageNewMenuOptTitle = imageNewMenuOptTitle;
    this.llItemClickable = llItemClickable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added by hand afterwards. Passing
   * parent still lets the inflater build the root's layout params from it. If attachToParent is
   * true while parent is null, parent.addView throws NullPointerException.
   */
  @NonNull
  public static ItemNewMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_menu_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMenuOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id is declared outside the labelled block so the code after a break can still read the last
    // id that was tried.
    missingId: {
      id = R.id.image_new_menu_opt_icon;
      ImageView imageNewMenuOptIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageNewMenuOptIcon == null) {
        break missingId;
      }

      id = R.id.image_new_menu_opt_title;
      TextView imageNewMenuOptTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageNewMenuOptTitle == null) {
        break missingId;
      }

      id = R.id.ll_item_clickable;
      LinearLayout llItemClickable = ViewBindings.findChildViewById(rootView, id);
      if (llItemClickable == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new ItemNewMenuOptionBinding((FrameLayout) rootView, imageNewMenuOptIcon,
          imageNewMenuOptTitle, llItemClickable);
    }
    // Example: if the icon and title are found but the row is not, id holds
    // R.id.ll_item_clickable. getResourceName then gives the full name in the form
    // package:id/ll_item_clickable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
