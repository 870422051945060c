/*
 * Binds item_share_opt: a FrameLayout root containing a share icon ImageView, a clickable
 * LinearLayout and a title TextView. The inflate overloads create the views and call bind. bind
 * resolves the three ids in a fixed order and stops at the first one that is missing. It then
 * throws a NullPointerException carrying that id's resource name, so a successful binding always
 * has all three views.
 */
package com.midelia.capture.screenshot.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.midelia.capture.screenshot.R;

public final class ItemShareOptBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.ImageView ivShareIcon;

  /**
   * Resolved from R.id.ll_item_clickable; it is distinct from the FrameLayout root returned by
   * getRoot.
   */
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout llItemClickable;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvShareTitle;

  private ItemShareOptBinding(@androidx.annotation.NonNull android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull android.widget.ImageView ivShareIcon,
      @androidx.annotation.NonNull android.widget.LinearLayout llItemClickable,
      @androidx.annotation.NonNull android.widget.TextView tvShareTitle) {
    this.rootView = rootView;
    this.ivShareIcon = ivShareIcon;
    this.llItemClickable = llItemClickable;
    this.tvShareTitle = tvShareTitle;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ItemShareOptBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is handled here rather than by the inflater, so the view passed to bind is always
   * the inflated item root. A true attachToParent with a null parent fails at addView.
   */
  @androidx.annotation.NonNull
  public static ItemShareOptBinding inflate(@androidx.annotation.NonNull
      android.view.LayoutInflater inflater, @androidx.annotation.Nullable
      android.view.ViewGroup parent, boolean attachToParent) {
    android.view.View root = inflater.inflate(R.layout.item_share_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ItemShareOptBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups go in the order icon, clickable row, title. If several are missing, only the first
      // in this order is reported.
      id = R.id.iv_share_icon;
      android.widget.ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.ll_item_clickable;
      android.widget.LinearLayout llItemClickable = ViewBindings.findChildViewById(rootView, id);
      if (llItemClickable == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      android.widget.TextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      // The root has to be a FrameLayout for this cast to succeed.
      return new ItemShareOptBinding((android.widget.FrameLayout) rootView, ivShareIcon,
          llItemClickable, tvShareTitle);
    }
    // The label and this local are both called missingId; labels have their own namespace in Java,
    // so the two never clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
